/*
 * Fills CompetitionMainPagerFragment's tab_layout, mViewPager and mFilterBtn from the source view
 * through a ButterKnife Finder, requiring each id to be present and casting it to the field's
 * type, and nulls all three fields on unbind.
 */
package com.netease.lottery.competition.main;

import android.view.View;

import com.netease.lottery.R;

public class CompetitionMainPagerFragment$$ViewBinder<T extends com.netease.lottery.competition.main.CompetitionMainPagerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
        // The viewpager id goes to the field mViewPager and the filter id to mFilterBtn; each
        // label string names the field for ButterKnife's error message when a view is missing or
        // has the wrong type.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.filter, "field 'mFilterBtn'");
        target.mFilterBtn = finder.castView(view, R.id.filter, "field 'mFilterBtn'");
    }

    @Override
    public void unbind(T target) {
        target.tab_layout = null;
        target.mViewPager = null;
        target.mFilterBtn = null;
    }
}
