package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 点卡列表项布局
 */
public final class ItemPointcardListBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout pointcardListLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getPointcardListLayout always return the
        // same LinearLayout.
        return getPointcardListLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getPointcardListLayout() {
        return pointcardListLayout;
    }
}
