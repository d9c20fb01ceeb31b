/*
 * Binds PredictFragment's ViewPager and SlidingTabLayout by id in bind and nulls both in unbind.
 */
package com.netease.lottery.scheme.predict;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.lottery.R;

public class PredictFragment$$ViewBinder<T extends PredictFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a wrong view type fails here, naming the quoted field.
    view = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'"), R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = (SlidingTabLayout) view;
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tab_layout = null;
  }
}
