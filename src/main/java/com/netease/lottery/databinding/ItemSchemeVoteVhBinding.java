package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 方案投票vh
 */
public final class ItemSchemeVoteVhBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeVoteVhLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getSchemeVoteVhLayout always return the
        // same ConstraintLayout.
        return getSchemeVoteVhLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeVoteVhLayout() {
        return schemeVoteVhLayout;
    }
}
