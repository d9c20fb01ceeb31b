/*
 * Looks up the five views of an AnyNineOrWinningLotteryTitleViewHolder by id, and unbind releases
 * them again. Each lookup is required, so a missing id fails during bind. plockText is cast to
 * StatusTextView and hitjizhongji to ImageView through the generic castView, so a layout view of
 * another type fails there as well.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.StatusTextView;

public class AnyNineOrWinningLotteryTitleViewHolder$$ViewBinder<T extends AnyNineOrWinningLotteryTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lotteryName, "field 'lotteryName'");
    target.lotteryName = finder.castView(view, R.id.lotteryName, "field 'lotteryName'");
    view = finder.findRequiredView(source, R.id.stakeText, "field 'stakeText'");
    target.stakeText = finder.castView(view, R.id.stakeText, "field 'stakeText'");
    view = finder.findRequiredView(source, R.id.plockText, "field 'plockText'");
    target.plockText = finder.castView(view, R.id.plockText, "field 'plockText'");
    view = finder.findRequiredView(source, R.id.hitRateText, "field 'hitRateText'");
    target.hitRateText = finder.castView(view, R.id.hitRateText, "field 'hitRateText'");
    view = finder.findRequiredView(source, R.id.hit_jizhongji, "field 'hitjizhongji'");
    target.hitjizhongji = finder.castView(view, R.id.hit_jizhongji, "field 'hitjizhongji'");
  }

  /**
   * Nulls every field that bind set.
   */
  @Override public void unbind(T target) {
    target.lotteryName = null;
    target.stakeText = null;
    target.plockText = null;
    target.hitRateText = null;
    target.hitjizhongji = null;
  }
}
