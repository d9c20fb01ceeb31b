/*
 * Fills the viewpager and tab_layout fields of a CompetitionSubPagerFragment from the inflated
 * view, and clears both in unbind. Each lookup uses findRequiredView, so a layout missing either
 * id fails at bind time instead of leaving a null field.
 */
package com.netease.lottery.competition.sub;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;

public class CompetitionSubPagerFragment$$ViewBinder<T extends com.netease.lottery.competition.sub.CompetitionSubPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab_layout = null;
  }
}
