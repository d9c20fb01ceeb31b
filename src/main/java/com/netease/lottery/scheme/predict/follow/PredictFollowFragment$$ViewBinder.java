/*
 * Connects the viewpager and tab_layout fields of a PredictFollowFragment to the views with
 * matching ids in the given source. Both views are required. unbind sets both fields back to null.
 */
package com.netease.lottery.scheme.predict.follow;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class PredictFollowFragment$$ViewBinder<T extends PredictFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.tab_layout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'"), R.id.tab_layout, "field 'tab_layout'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab_layout = null;
  }
}
