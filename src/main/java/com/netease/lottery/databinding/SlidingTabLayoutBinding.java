/*
 * Binds the sliding_tab_layout layout, a LinearLayout root with one required child, a
 * SlidingTabLayout from the flyco tab library. The inflate overloads produce the root and hand it
 * to bind. bind finds the tab layout, then either builds the binding or throws an exception that
 * names the missing id.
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
import androidx.viewbinding.ViewBindings;
import com.flyco.tablayout.SlidingTabLayout;

public final class SlidingTabLayoutBinding implements ViewBinding {
    private LinearLayout rootView;

    /**
     * tabLayout has no v-prefixed alias; it is the only child this binding exposes.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private SlidingTabLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull SlidingTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static SlidingTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlidingTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation, and the explicit addView
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sliding_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidingTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tabLayout;
            // ViewBindings.findChildViewById searches the root's descendants but never matches the
            // root itself, and the view found must be a SlidingTabLayout for the assignment to
            // succeed.
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new SlidingTabLayoutBinding((LinearLayout) rootView, tabLayout);
        }
        // The only id that can reach this point is R.id.tabLayout, so the message always names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
