package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 无免费方案布局
 */
public final class ItemNofreeproiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout nofreeproiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getNofreeproiectLayout always return the
        // same LinearLayout.
        return getNofreeproiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getNofreeproiectLayout() {
        return nofreeproiectLayout;
    }
}
