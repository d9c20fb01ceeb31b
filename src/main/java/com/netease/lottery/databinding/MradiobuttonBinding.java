/*
 * Binds a layout whose root is itself a RadioButton, so the binding exposes that single view with
 * no children. inflate builds it and bind casts it.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class MradiobuttonBinding implements ViewBinding {
    @NonNull
    private RadioButton rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public RadioButton getRootView() {
        return rootView;
    }

    private MradiobuttonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static MradiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MradiobuttonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent supplies layout params for the button here, but the button is added to it
        // only in the next step.
        View root = inflater.inflate(R.layout.mradiobutton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MradiobuttonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any root that is not a RadioButton throws ClassCastException.
        return new MradiobuttonBinding((RadioButton) rootView);
    }
}
