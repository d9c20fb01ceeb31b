/*
 * Dimmed overlay panel wrapping a FilterItemContainer with an all checkbox and confirm and cancel
 * buttons. initView inflates view_filter, adds a transparent view filling the space below it, and
 * starts hidden. Clicks on the all checkbox or its label select or clear every item, and confirm
 * passes the container's selected data to confirmListener when one is set. Confirm, cancel and the
 * transparent area hide the panel. onSelectAllChanged sets the checkbox to the reported state.
 */
package com.netease.lottery.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.netease.lottery.R;
import com.netease.lottery.competition.CompetitionFilterData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class FilterView extends LinearLayout implements View.OnClickListener, FilterItemContainer.OnSelectionChangeListener {
    public static final String TAG = FilterView.class.getSimpleName();
    private CheckBox allCheckBox;
    private OnConfirmListener confirmListener;
    private FilterItemContainer itemContainer;

    public FilterView(Context context) {
        super(context);
        initView();
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // Clicks on the panel itself are consumed here, so they do not reach default and hide
            // it.
            case R.id.filter_pannel:
                break;
            case R.id.check_text:
            case R.id.filter_all:
                // While the checkbox is disabled, clicks on it and on its label do nothing.
                if (!allCheckBox.isEnabled()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                allCheckBox.toggle();
                allCheckBox.invalidate();
                itemContainer.setSelectAll(allCheckBox.isChecked());
                break;
            // No break: after notifying, confirm falls through to default and hides the panel.
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(itemContainer.getSelectedData());
                }

            // Cancel and the transparent area, which has no id, land here.
            default:
                setVisibility(GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSelectAllChanged(boolean isAllSelected) {
        // Mirrors the container's all-selected report without touching the items.
        allCheckBox.setChecked(isAllSelected);
        allCheckBox.invalidate();
    }

    @Override
    public void onNoneSelectedChanged(boolean isNoneSelected) {
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Black at about 20% alpha.
        setBackgroundColor(0x33000000);
        inflate(getContext(), R.layout.view_filter, this);
        View transparentTop = new View(getContext());
        transparentTop.setOnClickListener(this);
        // Added after the inflated panel, so in this vertical layout it takes the space left below
        // it.
        addView(transparentTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        allCheckBox = (CheckBox) findViewById(R.id.filter_all);
        itemContainer = (FilterItemContainer) findViewById(R.id.filter_item_container);
        findViewById(R.id.check_text).setOnClickListener(this);
        findViewById(R.id.filter_all).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.filter_pannel).setOnClickListener(this);
        setVisibility(GONE);
    }

    public interface OnConfirmListener {
        void onConfirm(List<CompetitionFilterData> data);
    }

    public interface FilterItem {
        String getLabel();

        boolean isSelected();
    }

}
