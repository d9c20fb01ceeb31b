package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 数字彩tab头部
 */
public final class ItemNumLotteryTabHeaderVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryTabHeaderVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotteryTabHeaderVhLayout always
        // return the same ConstraintLayout instance.
        return getNumLotteryTabHeaderVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryTabHeaderVhLayout() {
        return numLotteryTabHeaderVhLayout;
    }
}
