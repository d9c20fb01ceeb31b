/*
 * Binds only the LinearLayout root of the live remind fragment layout. inflate and bind are the
 * two ways to obtain it, and bind is where validation happens.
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

public final class LiveRemindFragmentBinding implements ViewBinding {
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

    private LiveRemindFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LiveRemindFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRemindFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation, so bind always gets it directly. A
        // requested attach follows via addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.live_remind_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRemindFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root type other than LinearLayout throws ClassCastException here.
        return new LiveRemindFragmentBinding((LinearLayout) rootView);
    }
}
