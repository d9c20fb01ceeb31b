/*
 * Looks up PointsRecordFragment's views by id in the given source, stores them in the fragment's
 * package-visible fields, and clears them again on unbind. Every lookup uses findRequiredView, so
 * a layout that lacks one of these ids fails at bind time instead of leaving a field null.
 */
package com.netease.lottery.coupon.card.PointsRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class PointsRecordFragment$$ViewBinder<T extends com.netease.lottery.coupon.card.PointsRecord.PointsRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair passes the field name, so a failed lookup or cast reports which
    // field it was for.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
    target.loadingView = finder.castView(view, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    target.errorView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.top_tip, "field 'top_tip'");
    target.top_tip = finder.castView(view, R.id.top_tip, "field 'top_tip'");
    view = finder.findRequiredView(source, R.id.surplus_point, "field 'surplus_point'");
    target.surplus_point = finder.castView(view, R.id.surplus_point, "field 'surplus_point'");
    view = finder.findRequiredView(source, R.id.use_point, "field 'use_point'");
    target.use_point = finder.castView(view, R.id.use_point, "field 'use_point'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to the views once they are unbound.
    target.listView = null;
    target.mRefreshLayout = null;
    target.loadingView = null;
    target.errorView = null;
    target.top_tip = null;
    target.surplus_point = null;
    target.use_point = null;
  }
}
