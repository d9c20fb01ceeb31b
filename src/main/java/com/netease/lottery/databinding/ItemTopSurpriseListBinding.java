package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 爆冷榜单vh
 */
public final class ItemTopSurpriseListBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout topSurpriseListLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getTopSurpriseListLayout always return the
        // same ConstraintLayout.
        return getTopSurpriseListLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getTopSurpriseListLayout() {
        return topSurpriseListLayout;
    }
}
