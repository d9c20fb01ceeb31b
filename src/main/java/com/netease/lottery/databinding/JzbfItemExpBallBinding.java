package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 期望进球布局
 */
public final class JzbfItemExpBallBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout jzbfItemExpBallLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getJzbfItemExpBallLayout always return the
        // same LinearLayout.
        return getJzbfItemExpBallLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getJzbfItemExpBallLayout() {
        return jzbfItemExpBallLayout;
    }
}
