package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 数字彩tab头部详情
 */
public final class ItemNumLotteryTabHeaderVhDetailBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryTabHeaderVhDetailLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotteryTabHeaderVhDetailLayout
        // always return the same ConstraintLayout instance.
        return getNumLotteryTabHeaderVhDetailLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryTabHeaderVhDetailLayout() {
        return numLotteryTabHeaderVhDetailLayout;
    }
}
