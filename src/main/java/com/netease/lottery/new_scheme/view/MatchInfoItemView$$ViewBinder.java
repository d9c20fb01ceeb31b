/*
 * Binds the six text views of MatchInfoItemView by looking each one up by id in the source and
 * assigning it to the matching field, and clears them all on unbind.
 */
package com.netease.lottery.new_scheme.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class MatchInfoItemView$$ViewBinder<T extends MatchInfoItemView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.match_time_league_name, "field 'match_time_league_name'");
    target.match_time_league_name = finder.castView(view, R.id.match_time_league_name, "field 'match_time_league_name'");
    // This id comes from com.netease.Lottomat.R rather than the app's R class, as does right_name
    // below.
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
   * Nulling the fields releases the view references the target holds.
   */
  @Override
  public void unbind(T target) {
    target.match_time_league_name = null;
    target.leftName = null;
    target.score_tv = null;
    target.rightName = null;
    target.odds_tv = null;
    target.win_result_tv = null;
  }
}
