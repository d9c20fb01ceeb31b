package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * 推荐项目布局
 */
public final class ItemRecommendProjectBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout recommendProjectLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        // Delegates to the typed getter, so getRoot and getRecommendProjectLayout always return
        // the same LinearLayout.
        return getRecommendProjectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRecommendProjectLayout() {
        return recommendProjectLayout;
    }
}
