/*
 * Binds the pager navigator layout, whose root is a HorizontalScrollView, with no child views
 * exposed. inflate builds the tree and bind checks and casts the root.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    private PagerNavigatorLayoutBinding(@NonNull HorizontalScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerNavigatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the scroll view; the parent, if given, only supplies
        // its layout params.
        View root = inflater.inflate(R.layout.pager_navigator_layout, parent, false);
        // addView runs only when attachToParent is true and then needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerNavigatorLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a HorizontalScrollView.
        return new PagerNavigatorLayoutBinding((HorizontalScrollView) rootView);
    }
}
