/*
 * Wraps the tab_tip_pop layout, whose root is itself a TextView, so the binding has no child
 * fields. getRootView gives callers that TextView directly.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TabTipPopBinding implements ViewBinding {
    private TextView rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public TextView getRootView() {
        return rootView;
    }

    private TabTipPopBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static TabTipPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabTipPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only provides layout params to the root; the root is added to parent
        // by hand, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_tip_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabTipPopBinding bind(@NonNull View rootView) {
        // The null check runs first; a root that is not a TextView then fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TabTipPopBinding((TextView) rootView);
    }
}
