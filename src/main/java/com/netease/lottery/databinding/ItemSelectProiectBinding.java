package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose LinearLayout root is exposed by getSelectProiectLayout. getRoot delegates to that
 * getter.
 */
public final class ItemSelectProiectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout selectProiectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSelectProiectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSelectProiectLayout() {
        return selectProiectLayout;
    }
}
