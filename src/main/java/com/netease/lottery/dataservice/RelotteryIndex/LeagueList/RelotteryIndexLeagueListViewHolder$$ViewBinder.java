/*
 * Fills the four TextView fields of RelotteryIndexLeagueListViewHolder. bind looks each id up in
 * source through the ButterKnife Finder, casts the view to the field type and stores it; unbind
 * clears the same four fields. ButterKnife.bind in the holder's constructor reaches this class by
 * the holder's name plus $$ViewBinder.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueList;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class RelotteryIndexLeagueListViewHolder$$ViewBinder<T extends com.netease.lottery.dataservice.RelotteryIndex.LeagueList.RelotteryIndexLeagueListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.tv_leg_name, "field 'leagueName'");
    target.leagueName = finder.castView(view, R.id.tv_leg_name, "field 'leagueName'");
    view = finder.findRequiredView(source, R.id.tv_hit, "field 'hit'");
    target.hit = finder.castView(view, R.id.tv_hit, "field 'hit'");
    view = finder.findRequiredView(source, R.id.tv_league_count, "field 'leagueCount'");
    target.leagueCount = finder.castView(view, R.id.tv_league_count, "field 'leagueCount'");
    view = finder.findRequiredView(source, R.id.tv_recent_hit, "field 'recentHit'");
    target.recentHit = finder.castView(view, R.id.tv_recent_hit, "field 'recentHit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder stop referencing its row views.
    target.leagueName = null;
    target.hit = null;
    target.leagueCount = null;
    target.recentHit = null;
  }
}
