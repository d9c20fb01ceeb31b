/*
 * Binds the fragment's pager and tab bar. bind looks up each required view in source and casts it
 * into the target field, and unbind sets both fields back to null.
 */
package com.netease.lottery.expert.follow;

import android.view.View;

import com.netease.Lottomat.R;

public class ExpertFollowFragment$$ViewBinder<T extends ExpertFollowFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, com.netease.lottery.R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, com.netease.lottery.R.id.tab_layout, "field 'tab_layout'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab_layout = null;
  }
}
