/*
 * Binds the ten view fields of a LevelCurveViewHolder to child views of a source, and clears them
 * again on unbind. bind looks up each id with ButterKnife's required lookup, which fails on a
 * missing view rather than leaving the field null. It then casts the view to the field's declared
 * type through castView. The description string names the field, so an error points to the right
 * one. bind has to run before the holder reads any of these fields.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class LevelCurveViewHolder$$ViewBinder<T extends LevelCurveViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The id and the field name can differ, for example R.id.chart fills mChart, so the description
   * string is the place that records which field each lookup is for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.level_curve_view, "field 'level_curve_view'");
    target.level_curve_view = finder.castView(view, R.id.level_curve_view, "field 'level_curve_view'");
    view = finder.findRequiredView(source, R.id.chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.homeRatingScore, "field 'homeRatingScore'");
    target.homeRatingScore = finder.castView(view, R.id.homeRatingScore, "field 'homeRatingScore'");
    view = finder.findRequiredView(source, R.id.awayRatingScore, "field 'awayRatingScore'");
    target.awayRatingScore = finder.castView(view, R.id.awayRatingScore, "field 'awayRatingScore'");
    view = finder.findRequiredView(source, R.id.winProbability, "field 'winProbability'");
    target.winProbability = finder.castView(view, R.id.winProbability, "field 'winProbability'");
    view = finder.findRequiredView(source, R.id.drawProbability, "field 'drawProbability'");
    target.drawProbability = finder.castView(view, R.id.drawProbability, "field 'drawProbability'");
    view = finder.findRequiredView(source, R.id.lossProbability, "field 'lossProbability'");
    target.lossProbability = finder.castView(view, R.id.lossProbability, "field 'lossProbability'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.away, "field 'away'");
    target.away = finder.castView(view, R.id.away, "field 'away'");
    view = finder.findRequiredView(source, R.id.rank_score, "field 'rank_score'");
    target.rank_score = finder.castView(view, R.id.rank_score, "field 'rank_score'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer holds references to the inflated
   * views.
   */
  @Override public void unbind(T target) {
    target.level_curve_view = null;
    target.mChart = null;
    target.homeRatingScore = null;
    target.awayRatingScore = null;
    target.winProbability = null;
    target.drawProbability = null;
    target.lossProbability = null;
    target.home = null;
    target.away = null;
    target.rank_score = null;
  }
}
