package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a LinearLayout; getRoot delegates to getRootView and widens the result to
 * View.
 */
public final class LayoutSfcHitDetailStatisticsHeaderBinding implements ViewBinding {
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
}
