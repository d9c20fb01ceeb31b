/*
 * Fills and clears the three view fields of MatchModelFragment for ButterKnife. bind looks up each
 * view by id in the source and casts it; unbind sets every field back to null.
 */
package com.netease.lottery.competition.details.fragments.matchmodel;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class MatchModelFragment$$ViewBinder<T extends com.netease.lottery.competition.details.fragments.matchmodel.MatchModelFragment> implements ButterKnife.ViewBinder<T> {


    
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // view has the wrong type; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.tab0, "field 'mTab0'");
    target.mTab0 = (TextView) finder.castView(view, R.id.tab0, "field 'mTab0'");
    
    view = finder.findRequiredView(source, R.id.tab1, "field 'mTab1'");
    target.mTab1 = (TextView) finder.castView(view, R.id.tab1, "field 'mTab1'");
    
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager2) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    
  }

  
  @Override
  public void unbind(final T target) {
    target.mTab0 = null;
    target.mTab1 = null;
    target.mViewPager = null;
    
    
  }
  
}
