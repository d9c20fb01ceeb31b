/*
 * Wraps the root LinearLayout of update_gender_activity and binds no child views. The inflate
 * overloads and bind all lead to the private constructor, which holds only that root.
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

public final class UpdateGenderActivityBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    private UpdateGenderActivityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static UpdateGenderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateGenderActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; attaching is done by hand afterwards, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.update_gender_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateGenderActivityBinding bind(@NonNull View rootView) {
        // A null root throws here, and a root that is not a LinearLayout fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new UpdateGenderActivityBinding((LinearLayout) rootView);
    }
}
