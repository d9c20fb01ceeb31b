package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 统计
 */
public final class ItemStatisticsBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout statisticsLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getStatisticsLayout always return the same
        // LinearLayout.
        return getStatisticsLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getStatisticsLayout() {
        return statisticsLayout;
    }
}
