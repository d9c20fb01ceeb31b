package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 赛事vh
 */
public final class ItemMatchViewholderBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout matchViewholderLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMatchViewholderLayout always return the
        // same LinearLayout.
        return getMatchViewholderLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMatchViewholderLayout() {
        return matchViewholderLayout;
    }
}
