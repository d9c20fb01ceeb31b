/*
 * Connects MatchModelFragment's two tab TextViews and its ViewPager2 to the views with matching
 * ids in the inflated layout, and clears those references again on unbind.
 */
package com.netease.lottery.competition.details.fragments.match_data.match_model;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class MatchModelFragment$$ViewBinder<T extends MatchModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain vTab0, vTab1 and vViewpager.
    view = finder.findRequiredView(source, R.id.vTab0, "field 'vTab0'");
    target.vTab0 = finder.castView(view, R.id.vTab0, "field 'vTab0'");
    view = finder.findRequiredView(source, R.id.vTab1, "field 'vTab1'");
    target.vTab1 = finder.castView(view, R.id.vTab1, "field 'vTab1'");
    view = finder.findRequiredView(source, R.id.vViewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vViewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the destroyed view hierarchy be released.
    target.vTab0 = null;
    target.vTab1 = null;
    target.mViewPager = null;
  }
}
