package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Root is a SwipeBackLayout; getRoot returns it widened to View, getRootView unwidened.
 */
public final class SwipebackLayoutBinding implements ViewBinding {
    private SwipeBackLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }

    public SwipeBackLayout getRootView() {
        return rootView;
    }
}
