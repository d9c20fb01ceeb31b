package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 中奖消息布局
 */
public final class ItemMessageGetPrizeBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout messageGetPrizeLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMessageGetPrizeLayout always return the
        // same LinearLayout.
        return getMessageGetPrizeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMessageGetPrizeLayout() {
        return messageGetPrizeLayout;
    }
}
