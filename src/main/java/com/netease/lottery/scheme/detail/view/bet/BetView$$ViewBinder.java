/*
 * Fills BetView's two @Bind fields from the given source. Each id is looked up as a required view,
 * so a missing id fails there with the quoted field name, and the view is then cast to the field's
 * type; unbind nulls both fields.
 */
package com.netease.lottery.scheme.detail.view.bet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class BetView$$ViewBinder<T extends BetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hit_flag, "field 'hitFlagView'");
    target.hitFlagView = finder.castView(view, R.id.hit_flag, "field 'hitFlagView'");
    view = finder.findRequiredView(source, R.id.rl_scheme_odd, "field 'sizeBallBet'");
    target.sizeBallBet = finder.castView(view, R.id.rl_scheme_odd, "field 'sizeBallBet'");
  }

  @Override public void unbind(T target) {
    target.hitFlagView = null;
    target.sizeBallBet = null;
  }
}
