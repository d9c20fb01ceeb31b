/*
 * Attaches a SchemeDetailFragment's six view fields to views found in a source object, and
 * detaches them again. bind looks up each id as a required view and casts it to the declared field
 * type. unbind sets every one of those fields back to null, so the fragment stops holding the
 * views.
 */
package com.netease.lottery.scheme.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeDetailFragment$$ViewBinder<T extends SchemeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field text if the id is missing, and every field is then
    // filled by the cast that follows. The cannot_buy id fills the schemeStatus field.
    View view;
    view = finder.findRequiredView(source, R.id.buy_scheme_layout, "field 'buy_scheme_layout'");
    target.buy_scheme_layout = finder.castView(view, R.id.buy_scheme_layout, "field 'buy_scheme_layout'");
    view = finder.findRequiredView(source, R.id.cannot_buy, "field 'schemeStatus'");
    target.schemeStatus = finder.castView(view, R.id.cannot_buy, "field 'schemeStatus'");
    view = finder.findRequiredView(source, R.id.buy_tips_layout, "field 'buyTipsLayout'");
    target.buyTipsLayout = finder.castView(view, R.id.buy_tips_layout, "field 'buyTipsLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.id_listview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.id_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
    target.mNetWorkView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the fragment keeps no references to the
    // released layout.
    target.buy_scheme_layout = null;
    target.schemeStatus = null;
    target.buyTipsLayout = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mNetWorkView = null;
  }
}
