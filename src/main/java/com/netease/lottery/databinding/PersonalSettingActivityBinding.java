package com.netease.lottery.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a RelativeLayout; getRoot returns that same root typed as View.
 */
public final class PersonalSettingActivityBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public View getRoot() {
        return this.getRootView();
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
