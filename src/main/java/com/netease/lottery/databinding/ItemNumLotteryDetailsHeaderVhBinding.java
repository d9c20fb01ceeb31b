package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 数字彩详情头部
 */
public final class ItemNumLotteryDetailsHeaderVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotteryDetailsHeaderVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotteryDetailsHeaderVhLayout always
        // return the same ConstraintLayout instance.
        return getNumLotteryDetailsHeaderVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotteryDetailsHeaderVhLayout() {
        return numLotteryDetailsHeaderVhLayout;
    }
}
