/*
 * Connects a MatchInfoItemView to its inflated layout: bind looks up seven views by resource id in
 * the source and stores each one on the target, cast to the field's type. unbind clears the same
 * seven fields so the target no longer holds those views. bind must run after the layout has been
 * inflated into the source.
 */
package com.netease.lottery.scheme.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class MatchInfoItemView$$ViewBinder<T extends com.netease.lottery.scheme.view.MatchInfoItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // absent, so every one of these ids must exist in the layout. castView casts the found view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.match_time, "field 'match_time'");
    target.match_time = finder.castView(view, R.id.match_time, "field 'match_time'");
    view = finder.findRequiredView(source, R.id.league_name, "field 'league_name'");
    target.league_name = finder.castView(view, R.id.league_name, "field 'league_name'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.score_tv = finder.castView(view, R.id.score_tv, "field 'score_tv'");
    view = finder.findRequiredView(source, R.id.right_name, "field 'rightName'");
    target.rightName = finder.castView(view, R.id.right_name, "field 'rightName'");
    view = finder.findRequiredView(source, R.id.odds_tv, "field 'odds_tv'");
    target.odds_tv = finder.castView(view, R.id.odds_tv, "field 'odds_tv'");
    view = finder.findRequiredView(source, R.id.win_result_tv, "field 'win_result_tv'");
    target.win_result_tv = finder.castView(view, R.id.win_result_tv, "field 'win_result_tv'");
  }

  @Override
  public void unbind(T target) {
    target.match_time = null;
    target.league_name = null;
    target.leftName = null;
    target.score_tv = null;
    target.rightName = null;
    target.odds_tv = null;
    target.win_result_tv = null;
  }
}
