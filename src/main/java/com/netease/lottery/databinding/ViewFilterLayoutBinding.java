package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the LinearLayout root; both getters return the same field.
 */
public final class ViewFilterLayoutBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
