package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 推荐赛事视图
 */
public final class ItemRecMatchViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout recMatchViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getRecMatchViewLayout always return the
        // same LinearLayout.
        return getRecMatchViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRecMatchViewLayout() {
        return recMatchViewLayout;
    }
}
