/*
 * Fills the holder's four text views and one image view from the item view by id, and nulls them
 * on unbind so the view tree is no longer referenced.
 */
package com.netease.lottery.new_scheme.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class AnyNineOrWinningLotteryTitleViewHolder$$ViewBinder<T extends AnyNineOrWinningLotteryTitleViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent from the layout, and
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.lotteryName, "field 'lotteryName'");
    target.lotteryName = finder.castView(view, R.id.lotteryName, "field 'lotteryName'");
    view = finder.findRequiredView(source, R.id.stakeText, "field 'stakeText'");
    target.stakeText = finder.castView(view, R.id.stakeText, "field 'stakeText'");
    view = finder.findRequiredView(source, R.id.plockText, "field 'plockText'");
    target.plockText = finder.castView(view, R.id.plockText, "field 'plockText'");
    view = finder.findRequiredView(source, R.id.hitRateText, "field 'hitRateText'");
    target.hitRateText = finder.castView(view, R.id.hitRateText, "field 'hitRateText'");
    // The hit_jizhongji id maps to the field named hitjizhongji, which is an ImageView.
    view = finder.findRequiredView(source, R.id.hit_jizhongji, "field 'hitjizhongji'");
    target.hitjizhongji = finder.castView(view, R.id.hit_jizhongji, "field 'hitjizhongji'");
  }

  @Override
  public void unbind(T target) {
    target.lotteryName = null;
    target.stakeText = null;
    target.plockText = null;
    target.hitRateText = null;
    target.hitjizhongji = null;
  }
}
