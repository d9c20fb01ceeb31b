package com.netease.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a NestedScrollView; getRoot returns that same root typed as a plain View.
 */
public final class NetworkErrorNestedscrollviewLayoutBinding implements ViewBinding {
    @NonNull
    private NestedScrollView rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public NestedScrollView getRootView() {
        return rootView;
    }
}
