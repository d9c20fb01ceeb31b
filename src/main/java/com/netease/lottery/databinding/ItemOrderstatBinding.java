package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose LinearLayout root is exposed by getOrderstatLayout. getRoot delegates to that
 * getter.
 */
public final class ItemOrderstatBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout orderstatLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getOrderstatLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getOrderstatLayout() {
        return orderstatLayout;
    }
}
