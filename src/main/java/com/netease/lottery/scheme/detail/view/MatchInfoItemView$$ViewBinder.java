/*
 * Looks up the seven text views of a MatchInfoItemView under a source view by resource id and
 * assigns them to its fields. unbind clears them again. Each lookup is required, so a layout that
 * lacks any of these ids fails inside bind rather than later. Ids come from two resource classes:
 * three from com.netease.Lottomat.R and four from com.netease.lottery.R.
 */
package com.netease.lottery.scheme.detail.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class MatchInfoItemView$$ViewBinder<T extends MatchInfoItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name only labels the error that a failed lookup or cast reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_time, "field 'match_time'");
    target.match_time = finder.castView(view, R.id.match_time, "field 'match_time'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.league_name, "field 'league_name'");
    target.league_name = finder.castView(view, com.netease.Lottomat.R.id.league_name, "field 'league_name'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, com.netease.Lottomat.R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'score_tv'");
    target.score_tv = finder.castView(view, R.id.score_tv, "field 'score_tv'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.right_name, "field 'rightName'");
    target.rightName = finder.castView(view, com.netease.Lottomat.R.id.right_name, "field 'rightName'");
    view = finder.findRequiredView(source, R.id.odds_tv, "field 'odds_tv'");
    target.odds_tv = finder.castView(view, R.id.odds_tv, "field 'odds_tv'");
    view = finder.findRequiredView(source, R.id.win_result_tv, "field 'win_result_tv'");
    target.win_result_tv = finder.castView(view, R.id.win_result_tv, "field 'win_result_tv'");
  }

  /**
   * Nulls every bound field, so the target drops its references to the views.
   */
  @Override public void unbind(T target) {
    target.match_time = null;
    target.league_name = null;
    target.leftName = null;
    target.score_tv = null;
    target.rightName = null;
    target.odds_tv = null;
    target.win_result_tv = null;
  }
}
