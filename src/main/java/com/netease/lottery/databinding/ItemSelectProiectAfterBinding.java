package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose LinearLayout root is exposed by getSelectProiectAfterLayout. getRoot delegates to
 * that getter.
 */
public final class ItemSelectProiectAfterBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout selectProiectAfterLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getSelectProiectAfterLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getSelectProiectAfterLayout() {
        return selectProiectAfterLayout;
    }
}
