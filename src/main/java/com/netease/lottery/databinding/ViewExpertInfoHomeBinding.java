/*
 * Wraps the root LinearLayout of view_expert_info_home and binds no child views. getRootView
 * returns that root typed as LinearLayout, and getRoot returns the same object as a View.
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

public final class ViewExpertInfoHomeBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewExpertInfoHomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewExpertInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewExpertInfoHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; when attachToParent is true the root is added by
        // hand, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_expert_info_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewExpertInfoHomeBinding bind(@NonNull View rootView) {
        // A null root throws here, and a root that is not a LinearLayout fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewExpertInfoHomeBinding((LinearLayout) rootView);
    }
}
