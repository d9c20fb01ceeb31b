package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 方案投注玩法视图
 */
public final class ItemSchemeBetPlayViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private ConstraintLayout schemeBetPlayViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getSchemeBetPlayViewLayout always return
        // the same ConstraintLayout.
        return getSchemeBetPlayViewLayout();
    }

    /**
     * Returns the root view
     */
    public ConstraintLayout getSchemeBetPlayViewLayout() {
        return schemeBetPlayViewLayout;
    }
}
