/*
 * Connects the seven view fields of TimeCurveViewHolder to views found by id under the item view,
 * and sets every one back to null on unbind so the holder lets go of them.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class TimeCurveViewHolder$$ViewBinder<T extends com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.TimeCurveViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. A missing id, or a view whose class does not fit the field's type,
    // stops binding, so the item layout must provide all seven.
    view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.network_view, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.zoom, "field 'zoom'");
    target.zoom = finder.castView(view, R.id.zoom, "field 'zoom'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.instructions, "field 'instructions'");
    target.instructions = finder.castView(view, R.id.instructions, "field 'instructions'");
    view = finder.findRequiredView(source, R.id.oval, "field 'oval'");
    target.oval = finder.castView(view, R.id.oval, "field 'oval'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields releases the holder's references to the item views.
    target.errorView = null;
    target.mChart = null;
    target.zoom = null;
    target.tips = null;
    target.instructions = null;
    target.oval = null;
    target.content = null;
  }
}
