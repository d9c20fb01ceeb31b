package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the ConstraintLayout root; getRoot and getRootView return the same field.
 */
public final class ViewHotMatchItemBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
