package com.netease.lottery.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a HorizontalScrollView; getRoot returns that same root typed as a plain
 * View.
 */
public final class PagerNavigatorLayoutBinding implements ViewBinding {
    @NonNull
    private HorizontalScrollView rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public HorizontalScrollView getRootView() {
        return rootView;
    }
}
