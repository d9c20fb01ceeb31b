/*
 * Binds the network error nestedscrollview layout, whose root is a NestedScrollView, with no child
 * views exposed. inflate builds the tree and bind checks and casts its root.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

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

    private NetworkErrorNestedscrollviewLayoutBinding(@NonNull NestedScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static NetworkErrorNestedscrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NetworkErrorNestedscrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the scroll view itself; the parent, when given, only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.network_error_nestedscrollview_layout, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NetworkErrorNestedscrollviewLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a NestedScrollView.
        return new NetworkErrorNestedscrollviewLayoutBinding((NestedScrollView) rootView);
    }
}
