/*
 * Shows a popup whose content sits inside a BubbleRelativeLayout, with the bubble's leg pointing
 * back at an anchor view placed on the chosen side. setBubbleContent must run before showBubble,
 * because showBubble configures the layout it creates. Calling showBubble while the popup is open
 * only closes it.
 */
package com.netease.lottery.competition.details.fragments.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private Context context;
    private BubbleRelativeLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // 允许弹窗内容超出屏幕
        setClippingEnabled(false);
        // 设置允许在外点击消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置内容
     *
     * @param view
     */
    public void setBubbleContent(View view) {
        bubbleLayout = new BubbleRelativeLayout(context);
        bubbleLayout.setBackgroundColor(Color.TRANSPARENT);
        bubbleLayout.addView(view);
        setContentView(bubbleLayout);
    }

    public void showBubble(View anchor, int gravity, float anchorOffset) {
        BubbleRelativeLayout.BubbleLegOrientation orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
        if (isShowing()) {
            dismiss();
            return;
        }
        // The leg points to the side opposite the popup. Any other gravity, including START or
        // END, keeps LEFT here and matches no case below, so nothing is shown.
        switch (gravity) {
            case Gravity.TOP:
                orientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
                break;

            case Gravity.BOTTOM:
                orientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
                break;

            case Gravity.LEFT:
                orientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
                break;

            case Gravity.RIGHT:
                orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
                break;
        }
        bubbleLayout.setBubbleParams(orientation, anchorOffset);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        switch (gravity) {
            case Gravity.TOP:
                // 上方显示
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - getContentHeight());
                break;
            case Gravity.BOTTOM:
                // 下方显示（自带定位，无需用到showAtLocation）
                int xoff = -anchor.getWidth()/2;
                int yoff = 0;
                showAsDropDown(anchor, xoff, yoff);
                break;

            case Gravity.LEFT:
                // 左侧显示
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - getContentWidth(), location[1] - anchor.getHeight() / 2);
                break;

            case Gravity.RIGHT:
                // 右侧显示
                showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1] - anchor.getHeight() / 2);
                break;
        }
    }


    public int getContentHeight() {
        // measure(0, 0) passes UNSPECIFIED for both sizes, so this is the content's natural size,
        // not limited by the screen.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    public int getContentWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
