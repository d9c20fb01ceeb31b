/*
 * Connects CompetitionParentFragment's four view fields to its layout for ButterKnife. bind
 * searches the source for each id, casts the view to the field's type and stores it on the
 * fragment; unbind nulls the same four fields.
 */
package com.netease.lottery.competition.sub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

/**
 * The legacy match list's four views, all required: findRequiredView throws if the layout lacks an id. unbind
 * clears them.
 */
public class CompetitionParentFragment$$ViewBinder<T extends com.netease.lottery.competition.sub.CompetitionParentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source, the root the fragment's views were inflated into.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error thrown for a missing or wrongly typed view.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
    // castView fails if the view with this id is not a RecyclerView; the same holds for each cast
    // below.
    target.recycleView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recycleView'");
    view = (View) finder.findRequiredView(source, R.id.id_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.id_refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadingView'");
    target.loadingView = (LinearLayout) finder.castView(view, R.id.load_layout, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.empty_error, "field 'emptyError'");
    target.emptyError = (NetworkErrorView) finder.castView(view, R.id.empty_error, "field 'emptyError'");
  }

  /**
   * After this the fields are null, so the fragment must not touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.recycleView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.emptyError = null;
  }
}
