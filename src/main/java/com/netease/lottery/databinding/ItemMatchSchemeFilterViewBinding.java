package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 比赛筛选项布局
 */
public final class ItemMatchSchemeFilterViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout matchSchemeFilterViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getMatchSchemeFilterViewLayout always
        // return the same LinearLayout.
        return getMatchSchemeFilterViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMatchSchemeFilterViewLayout() {
        return matchSchemeFilterViewLayout;
    }
}
