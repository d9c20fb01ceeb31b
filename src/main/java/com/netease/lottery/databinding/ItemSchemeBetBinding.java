package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 方案投注信息布局
 */
public final class ItemSchemeBetBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeBetLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getSchemeBetLayout always return the same
        // ConstraintLayout.
        return getSchemeBetLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeBetLayout() {
        return schemeBetLayout;
    }
}
