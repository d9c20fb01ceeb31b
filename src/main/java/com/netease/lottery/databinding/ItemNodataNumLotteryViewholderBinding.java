package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 数字彩无数据视图
 */
public final class ItemNodataNumLotteryViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataNumLotteryViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNodataNumLotteryViewholderLayout always
        // return the same LinearLayout instance.
        return getNodataNumLotteryViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataNumLotteryViewholderLayout() {
        return nodataNumLotteryViewholderLayout;
    }
}
