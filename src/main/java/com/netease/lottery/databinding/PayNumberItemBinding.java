package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a FrameLayout; getRoot returns the root from getRootView as View.
 */
public final class PayNumberItemBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }
}
