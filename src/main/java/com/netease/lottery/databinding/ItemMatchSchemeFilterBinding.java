package com.netease.lottery.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.netease.lottery.competition.details.fragments.match_scheme.viewholder.MatchSchemeFilterView;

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
        // Delegates to the typed getter, so getRoot and getMatchSchemeFilterView always return the
        // same MatchSchemeFilterView instance.
        return getMatchSchemeFilterView();
    }

    /**
     * Returns the root view
     */
    public MatchSchemeFilterView getMatchSchemeFilterView() {
        return matchSchemeFilterView;
    }
}
