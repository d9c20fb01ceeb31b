/*
 * Connects the six view fields of TimeCurveDetailActivity to views found by id in the given
 * source, and sets them back to null on unbind.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class TimeCurveDetailActivity$$ViewBinder<T extends com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.TimeCurveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, and castView converts the view to the field's
    // declared type, so the layout must contain all six ids with matching view classes.
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.oval, "field 'oval'");
    target.oval = finder.castView(view, R.id.oval, "field 'oval'");
    view = finder.findRequiredView(source, R.id.zoom_close, "field 'zoom_close'");
    target.zoom_close = finder.castView(view, R.id.zoom_close, "field 'zoom_close'");
  }

  @Override
  public void unbind(final T target) {
    // Nulling every field drops the activity's references to its views.
    target.mChart = null;
    target.error = null;
    target.content = null;
    target.tips = null;
    target.oval = null;
    target.zoom_close = null;
  }
}
