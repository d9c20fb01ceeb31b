package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the LinearLayout root; getRoot returns the same field widened to View.
 */
public final class ViewChatExpBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
