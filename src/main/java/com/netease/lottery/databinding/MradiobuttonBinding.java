package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself the RadioButton, so this binding exposes no child view fields.
 */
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
}
