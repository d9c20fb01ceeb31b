package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 无今日方案布局
 */
public final class ItemNotodayProiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout notodayProiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNotodayProiectLayout always return the
        // same LinearLayout.
        return getNotodayProiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNotodayProiectLayout() {
        return notodayProiectLayout;
    }
}
