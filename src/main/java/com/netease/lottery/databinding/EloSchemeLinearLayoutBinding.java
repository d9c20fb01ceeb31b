/*
 * Wraps the LinearLayout root of elo_scheme_linear_layout and looks up no children, so getRoot is
 * the only accessor. The flow is inflate, optionally add the view to the parent, then bind.
 */
package com.netease.lottery.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class EloSchemeLinearLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private EloSchemeLinearLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static EloSchemeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout params during inflation; attachToParent true needs a non-null
     * parent because addView is called on it.
     */
    @NonNull
    public static EloSchemeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.elo_scheme_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EloSchemeLinearLayoutBinding bind(@NonNull View rootView) {
        // Null input throws NullPointerException with the message "rootView"; input that is not a
        // LinearLayout throws ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EloSchemeLinearLayoutBinding((LinearLayout) rootView);
    }
}
