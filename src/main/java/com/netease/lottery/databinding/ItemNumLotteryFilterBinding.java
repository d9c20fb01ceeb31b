package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.numLottery.main_tab.view.NumLotteryFilterView;

/**
 * 数字彩筛选项布局
 */
public final class ItemNumLotteryFilterBinding implements ViewBinding {

    /**
     * The root view
     */
    private NumLotteryFilterView numLotteryFilterView;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotteryFilterView always return the
        // same NumLotteryFilterView instance.
        return getNumLotteryFilterView();
    }

    /**
     * Returns the root view
     */
    public NumLotteryFilterView getNumLotteryFilterView() {
        return numLotteryFilterView;
    }
}
