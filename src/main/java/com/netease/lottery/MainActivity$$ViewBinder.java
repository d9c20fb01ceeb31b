/*
 * Fills the target MainActivity's view_pager and tab_layout fields from the source view hierarchy
 * through a ButterKnife Finder, requiring both ids to be present, and clears both fields on unbind
 * so the views can be released.
 */
package com.netease.lottery;

import android.view.View;

public class MainActivity$$ViewBinder<T extends com.netease.lottery.main.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
        target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    }

    @Override
    public void unbind(T target) {
        target.view_pager = null;
        target.tab_layout = null;
    }
}
