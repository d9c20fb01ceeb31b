package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 数字彩设置项vh
 */
public final class ItemNumLotterySettingBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout numLotterySettingLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNumLotterySettingLayout always return
        // the same ConstraintLayout.
        return getNumLotterySettingLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getNumLotterySettingLayout() {
        return numLotterySettingLayout;
    }
}
