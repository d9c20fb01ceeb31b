package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose LinearLayout root is exposed by getOneStyleOddLayout. getRoot delegates to that
 * getter.
 */
public final class ItemOneStyleOddLayoutBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout oneStyleOddLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getOneStyleOddLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getOneStyleOddLayout() {
        return oneStyleOddLayout;
    }
}
