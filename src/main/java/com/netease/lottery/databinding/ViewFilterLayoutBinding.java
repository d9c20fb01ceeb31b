/*
 * Wraps the root LinearLayout of view_filter_layout and exposes no child views. The inflate
 * overloads and bind all lead to the private constructor, which stores just that root.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewFilterLayoutBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewFilterLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached, and attaching follows by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_filter_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFilterLayoutBinding bind(@NonNull View rootView) {
        // A null argument throws here, before the cast to LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewFilterLayoutBinding((LinearLayout) rootView);
    }
}
