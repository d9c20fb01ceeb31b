package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 数字彩筛选项内容布局
 */
public final class ItemNumLotteryFilterViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout numLotteryFilterViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotteryFilterViewLayout always
        // return the same LinearLayout.
        return getNumLotteryFilterViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNumLotteryFilterViewLayout() {
        return numLotteryFilterViewLayout;
    }
}
