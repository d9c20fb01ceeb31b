package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the LinearLayout root; getRootView returns it with its concrete type.
 */
public final class UpdateGenderActivityBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
