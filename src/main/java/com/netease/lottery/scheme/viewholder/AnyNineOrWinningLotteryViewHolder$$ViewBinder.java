/*
 * Connects the nine widget fields of AnyNineOrWinningLotteryViewHolder to the views in its row
 * layout, and later drops those references. ButterKnife.bind calls bind with the holder as target
 * and the item view as source. Each field is looked up by its resource id and cast to the field's
 * declared type, which is TextView or BetView. unbind clears the same nine fields.
 */
package com.netease.lottery.scheme.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.scheme.view.bet.BetView;

public class AnyNineOrWinningLotteryViewHolder$$ViewBinder<T extends com.netease.lottery.scheme.viewholder.AnyNineOrWinningLotteryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id that is missing from the layout stops binding
   * with an error naming the field given in the quoted text. castView fails in the same way when
   * the view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isAnyNine, "field 'isAnyNine'");
    target.isAnyNine = (TextView) finder.castView(view, R.id.isAnyNine, "field 'isAnyNine'");
    view = finder.findRequiredView(source, R.id.seqNum, "field 'seqNum'");
    target.seqNum = (TextView) finder.castView(view, R.id.seqNum, "field 'seqNum'");
    // Field names need not match ids: leagueView is bound from R.id.league and scoreView from
    // R.id.match_score.
    view = finder.findRequiredView(source, R.id.league, "field 'leagueView'");
    target.leagueView = (TextView) finder.castView(view, R.id.league, "field 'leagueView'");
    view = finder.findRequiredView(source, R.id.match_time, "field 'matchTimeView'");
    target.matchTimeView = (TextView) finder.castView(view, R.id.match_time, "field 'matchTimeView'");
    view = finder.findRequiredView(source, R.id.match_status, "field 'matchStatusView'");
    target.matchStatusView = (TextView) finder.castView(view, R.id.match_status, "field 'matchStatusView'");
    view = finder.findRequiredView(source, R.id.left_name, "field 'leftName'");
    target.leftName = (TextView) finder.castView(view, R.id.left_name, "field 'leftName'");
    view = finder.findRequiredView(source, R.id.match_score, "field 'scoreView'");
    target.scoreView = (TextView) finder.castView(view, R.id.match_score, "field 'scoreView'");
    view = finder.findRequiredView(source, R.id.right_name, "field 'rightName'");
    target.rightName = (TextView) finder.castView(view, R.id.right_name, "field 'rightName'");
    view = finder.findRequiredView(source, R.id.betview, "field 'betView'");
    target.betView = (BetView) finder.castView(view, R.id.betview, "field 'betView'");
  }

  /**
   * Nulls every field that bind set, so a holder kept after its layout is gone holds no view
   * references.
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
    target.betView = null;
  }
}
