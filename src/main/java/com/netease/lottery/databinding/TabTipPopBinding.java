package com.netease.lottery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is a single TextView, so the whole layout is that one view.
 */
public final class TabTipPopBinding implements ViewBinding {
    private TextView rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public TextView getRootView() {
        return rootView;
    }
}
