/*
 * Wraps the root of swipeback_layout, which is a SwipeBackLayout from the swipebacklayout library,
 * and binds no children. getRootView returns the root with that library type.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SwipebackLayoutBinding implements ViewBinding {
    private SwipeBackLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public SwipeBackLayout getRootView() {
        return rootView;
    }

    private SwipebackLayoutBinding(@NonNull SwipeBackLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent affects only the root's layout params during inflation; attaching happens through
        // addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.swipeback_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipebackLayoutBinding bind(@NonNull View rootView) {
        // A null root throws here; a root that is not a SwipeBackLayout fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SwipebackLayoutBinding((SwipeBackLayout) rootView);
    }
}
