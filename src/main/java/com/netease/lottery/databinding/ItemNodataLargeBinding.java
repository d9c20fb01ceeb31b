package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 无数据层
 */
public final class ItemNodataLargeBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nodataLargeLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNodataLargeLayout always return the
        // same LinearLayout.
        return getNodataLargeLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNodataLargeLayout() {
        return nodataLargeLayout;
    }
}
