/*
 * DataServicePopupMenu builds a white drop-down menu from the popupwindow_dataservice layout plus
 * two text rows appended in code. The menu appears as soon as it is constructed. Callers then pass
 * click handlers through setListeners, and until they do, the rows react to nothing.
 */
package com.netease.lottery.dataservice;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.util.SystemUtil;

/**
 * The data pages' "more" menu under the title bar's icon: the service's description and
 * feedback. It shows as soon as it is made; setListeners gives the two rows their actions.
 */
public class DataServicePopupMenu extends PopupWindow {
    private TextView descView;
    private TextView feedbackView;

    public DataServicePopupMenu(Activity activity, View anchor) {
        super(activity);
        LinearLayout root = (LinearLayout) View.inflate(activity, R.layout.popupwindow_dataservice, null);
        // Rows are appended after whatever the inflated layout already holds, in this order:
        // description first, feedback second.
        descView = addRow(root, "数据服务说明");
        feedbackView = addRow(root, "意见反馈");
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Setting a background together with outside-touchable and focusable lets a touch outside
        // the popup, or the back key, dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        // The popup drops below the anchor, aligned to its end edge. It is shown inside the
        // constructor, so the fields are set before it appears.
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private TextView addRow(LinearLayout root, String text) {
        TextView row = new TextView(root.getContext());
        // The same padding goes on all four sides. Text size 14 is in sp, because that is the unit
        // setTextSize(float) uses.
        int padding = SystemUtil.dpToPx(root.getContext(), 12);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setTextColor(0xff333333);
        row.setTextSize(14);
        root.addView(row);
        return row;
    }

    /**
     * Either listener may be null, which leaves that row with no click action.
     */
    public void setListeners(View.OnClickListener descListener, View.OnClickListener feedbackListener) {
        descView.setOnClickListener(descListener);
        feedbackView.setOnClickListener(feedbackListener);
    }
}
