/*
 * Binds the eight fields of an OddsVoLinearLayout to views inside its own inflated layout, and
 * nulls them on unbind. Each id is looked up with ButterKnife's required lookup. Six of the views
 * are cast to the field's type, while lineWin and lineNegative are stored as plain View without a
 * cast. Several ids differ from the field names, for example R.id.win fills winOdd and R.id.name
 * fills oddName.
 */
package com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class OddsVoLinearLayout$$ViewBinder<T extends OddsVoLinearLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.win, "field 'winOdd'");
    target.winOdd = finder.castView(view, R.id.win, "field 'winOdd'");
    view = finder.findRequiredView(source, R.id.line_win, "field 'lineWin'");
    target.lineWin = view;
    view = finder.findRequiredView(source, R.id.give, "field 'giveOdd'");
    target.giveOdd = finder.castView(view, R.id.give, "field 'giveOdd'");
    view = finder.findRequiredView(source, R.id.flat, "field 'flat'");
    target.flat = finder.castView(view, R.id.flat, "field 'flat'");
    view = finder.findRequiredView(source, R.id.line_negative, "field 'lineNegative'");
    target.lineNegative = view;
    view = finder.findRequiredView(source, R.id.negative, "field 'negative'");
    target.negative = finder.castView(view, R.id.negative, "field 'negative'");
    view = finder.findRequiredView(source, R.id.hit_flag, "field 'ivhitFlag'");
    target.ivhitFlag = finder.castView(view, R.id.hit_flag, "field 'ivhitFlag'");
    view = finder.findRequiredView(source, R.id.name, "field 'oddName'");
    target.oddName = finder.castView(view, R.id.name, "field 'oddName'");
  }

  /**
   * Clears every field that bind assigned, dropping the references to the child views.
   */
  @Override public void unbind(T target) {
    target.winOdd = null;
    target.lineWin = null;
    target.giveOdd = null;
    target.flat = null;
    target.lineNegative = null;
    target.negative = null;
    target.ivhitFlag = null;
    target.oddName = null;
  }
}
