/*
 * Wraps the root ConstraintLayout of sliding_tab_layout_line and binds no child views. The
 * constructor stores only that root, and getRootView returns it typed as ConstraintLayout.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SlidingTabLayoutLineBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    private SlidingTabLayoutLineBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SlidingTabLayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlidingTabLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always runs unattached; the root is added to parent only when attachToParent
        // is true, which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.sliding_tab_layout_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidingTabLayoutLineBinding bind(@NonNull View rootView) {
        // A null root throws here, and a root that is not a ConstraintLayout throws
        // ClassCastException at the cast that follows.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SlidingTabLayoutLineBinding((ConstraintLayout) rootView);
    }
}
