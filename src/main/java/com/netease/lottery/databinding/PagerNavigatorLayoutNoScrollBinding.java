package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a FrameLayout; getRoot delegates to getRootView and widens the result to View.
 */
public final class PagerNavigatorLayoutNoScrollBinding implements ViewBinding {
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
