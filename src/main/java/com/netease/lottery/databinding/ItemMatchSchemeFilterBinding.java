/*
 * Wraps the inflated item_match_scheme_filter layout, whose root is a MatchSchemeFilterView, in a
 * ViewBinding that holds only that root. Either inflate overload builds the view tree and passes
 * it to bind, which checks for null and casts. No child views are looked up here.
 */
package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.MatchSchemeFilterView;
import com.netease.lottery.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 比赛方案筛选项布局
 */
public final class ItemMatchSchemeFilterBinding implements ViewBinding {

    /**
     * The root view
     */
    private MatchSchemeFilterView matchSchemeFilterView;

    /**
     * The root view
     */
    @Override
    public View getRoot() {
        return getMatchSchemeFilterView();
    }

    /**
     * Returns the root view
     */
    public MatchSchemeFilterView getMatchSchemeFilterView() {
        return matchSchemeFilterView;
    }

    private ItemMatchSchemeFilterBinding(@NonNull MatchSchemeFilterView matchSchemeFilterView) {
        this.matchSchemeFilterView = matchSchemeFilterView;
    }

    @NonNull
    public static ItemMatchSchemeFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchSchemeFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but attach is false, so it returns the new root rather than
        // parent while still building layout params from parent. addView then attaches the root
        // only when asked, and it throws if parent is null with attachToParent true.
        View root = inflater.inflate(R.layout.item_match_scheme_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchSchemeFilterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type makes this cast throw ClassCastException.
        return new ItemMatchSchemeFilterBinding((MatchSchemeFilterView) rootView);
    }
}
