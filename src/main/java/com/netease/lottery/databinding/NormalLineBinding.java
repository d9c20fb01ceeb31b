/*
 * Wraps the LinearLayout root of the normal line layout, with no child views bound. inflate
 * produces the tree and bind null-checks and casts it.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class NormalLineBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private NormalLineBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static NormalLineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params, so callers adding it later
        // must set them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NormalLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.normal_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalLineBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // Null input fails with a NullPointerException whose message is rootView.
            throw new NullPointerException("rootView");
        }
        // Any other root type throws ClassCastException here.
        return new NormalLineBinding((LinearLayout) rootView);
    }
}
