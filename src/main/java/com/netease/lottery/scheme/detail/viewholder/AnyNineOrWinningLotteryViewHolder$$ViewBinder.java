/*
 * Looks up the ten views of an AnyNineOrWinningLotteryViewHolder by id, and unbind clears them
 * again. Each lookup is required, so a missing id fails during bind. Several field names differ
 * from their ids: league is bound to leagueView, match_score to scoreView and betview to
 * anyNineBetView. Renaming either side means changing the pair here. left_name and right_name come
 * from com.netease.Lottomat.R, and the rest from com.netease.lottery.R.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.new_scheme.view.bet.AnyNineBetView;
import com.netease.lottery.widget.StatusTextView;

public class AnyNineOrWinningLotteryViewHolder$$ViewBinder<T extends AnyNineOrWinningLotteryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isAnyNine, "field 'isAnyNine'");
    target.isAnyNine = finder.castView(view, R.id.isAnyNine, "field 'isAnyNine'");
    view = finder.findRequiredView(source, R.id.seqNum, "field 'seqNum'");
    target.seqNum = finder.castView(view, R.id.seqNum, "field 'seqNum'");
    view = finder.findRequiredView(source, R.id.league, "field 'leagueView'");
    target.leagueView = finder.castView(view, R.id.league, "field 'leagueView'");
    view = finder.findRequiredView(source, R.id.match_time, "field 'matchTimeView'");
    target.matchTimeView = finder.castView(view, R.id.match_time, "field 'matchTimeView'");
    view = finder.findRequiredView(source, R.id.match_status, "field 'matchStatusView'");
    target.matchStatusView = finder.castView(view, R.id.match_status, "field 'matchStatusView'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.left_name, "field 'leftName'");
    target.leftName = finder.castView(view, com.netease.Lottomat.R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.match_score, "field 'scoreView'");
    target.scoreView = finder.castView(view, R.id.match_score, "field 'scoreView'");
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.right_name, "field 'rightName'");
    target.rightName = finder.castView(view, com.netease.Lottomat.R.id.right_name, "field 'rightName'");
    // The betview id must be an AnyNineBetView, since castView assigns it to a field of that type.
    view = finder.findRequiredView(source, R.id.betview, "field 'anyNineBetView'");
    target.anyNineBetView = finder.castView(view, R.id.betview, "field 'anyNineBetView'");
    view = finder.findRequiredView(source, R.id.hit_flag, "field 'hit_flag'");
    target.hit_flag = finder.castView(view, R.id.hit_flag, "field 'hit_flag'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.isAnyNine = null;
    target.seqNum = null;
    target.leagueView = null;
    target.matchTimeView = null;
    target.matchStatusView = null;
    target.leftName = null;
    target.scoreView = null;
    target.rightName = null;
    target.anyNineBetView = null;
    target.hit_flag = null;
  }
}
