/*
 * Wraps the root LinearLayout of view_hot_match and binds no children. The inflate overloads
 * create that root and pass it to bind, which casts it and stores it.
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

public final class ViewHotMatchBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewHotMatchBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewHotMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHotMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; attaching afterwards through addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_hot_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHotMatchBinding bind(@NonNull View rootView) {
        // A null argument is rejected before the cast to LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewHotMatchBinding((LinearLayout) rootView);
    }
}
