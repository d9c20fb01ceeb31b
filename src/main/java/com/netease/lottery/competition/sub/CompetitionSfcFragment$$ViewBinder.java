/*
 * Binds the winning_colours LinearLayout of a CompetitionSfcFragment after super.bind has bound
 * the fields it inherits. unbind clears those inherited fields and then nulls winning_colours.
 * findRequiredView fails at bind time if the layout lacks the id.
 */
package com.netease.lottery.competition.sub;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CompetitionSfcFragment$$ViewBinder<T extends com.netease.lottery.competition.sub.CompetitionSfcFragment> extends com.netease.lottery.competition.sub.CompetitionParentFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.winning_colours, "field 'winning_colours'");
    target.winning_colours = (LinearLayout) finder.castView(view, R.id.winning_colours, "field 'winning_colours'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.winning_colours = null;
  }
}
