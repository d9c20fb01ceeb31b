/*
 * Looks up the hit flag image and the rl_scheme_odd container in a BetView's inflated layout and
 * stores them on the target; unbind nulls both fields. A missing id makes binding fail with an
 * exception naming the field.
 */
package com.netease.lottery.scheme.view.bet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;

//betview的view注解
public class BetView$$ViewBinder<T extends com.netease.lottery.scheme.view.bet.BetView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hit_flag, "field 'hitFlagView'");
    target.hitFlagView = finder.castView(view, R.id.hit_flag, "field 'hitFlagView'");
    view = finder.findRequiredView(source, R.id.rl_scheme_odd, "field 'sizeBallBet'");
    target.sizeBallBet = finder.castView(view, R.id.rl_scheme_odd, "field 'sizeBallBet'");
  }

  @Override
  public void unbind(T target) {
    target.hitFlagView = null;
    target.sizeBallBet = null;
  }
}
