/*
 * Gives typed access to the LinearLayout at the root of item_match_scheme_filter_view and to
 * nothing inside it. inflate creates the tree and calls bind, which only rejects null and casts
 * the root, so this binding adds no checks on child views.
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
 * 比赛筛选项布局
 */
public final class ItemMatchSchemeFilterViewBinding implements ViewBinding {

    /**
     * The root view
     */
    private LinearLayout matchSchemeFilterViewLayout;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getMatchSchemeFilterViewLayout();
    }

    /**
     * Returns the root view
     */
    public LinearLayout getMatchSchemeFilterViewLayout() {
        return matchSchemeFilterViewLayout;
    }

    private ItemMatchSchemeFilterViewBinding(@NonNull LinearLayout matchSchemeFilterViewLayout) {
        this.matchSchemeFilterViewLayout = matchSchemeFilterViewLayout;
    }

    @NonNull
    public static ItemMatchSchemeFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater builds no layout params from the root's layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchSchemeFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false even when a parent is given, so the inflater returns the new root
        // instead of parent. Here parent only supplies layout params. addView below does the
        // attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_match_scheme_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchSchemeFilterViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemMatchSchemeFilterViewBinding((LinearLayout) rootView);
    }
}
