/*
 * Wraps the LinearLayout at the root of item_recommend_project in a ViewBinding. inflate builds
 * the layout and hands it to bind. bind throws NullPointerException with the message rootView on
 * null, casts the root, and stores it for getRoot and getRecommendProjectLayout.
 */
package com.netease.lottery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
        return getRecommendProjectLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getRecommendProjectLayout() {
        return recommendProjectLayout;
    }

    private ItemRecommendProjectBinding(@NonNull LinearLayout recommendProjectLayout) {
        this.recommendProjectLayout = recommendProjectLayout;
    }

    @NonNull
    public static ItemRecommendProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attach false, which
        // leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only. Attaching through addView keeps bind working on the new
        // root rather than on parent.
        View root = inflater.inflate(R.layout.item_recommend_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendProjectBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemRecommendProjectBinding((LinearLayout) rootView);
    }
}
