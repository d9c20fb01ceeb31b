/*
 * Binds the pager navigator no scroll layout, whose root is a FrameLayout, with no child views
 * exposed. inflate produces the tree and bind validates and casts it.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    private PagerNavigatorLayoutNoScrollBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no container layout params until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerNavigatorLayoutNoScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the root itself rather than the parent.
        View root = inflater.inflate(R.layout.pager_navigator_layout_no_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerNavigatorLayoutNoScrollBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new PagerNavigatorLayoutNoScrollBinding((FrameLayout) rootView);
    }
}
