/*
 * Connects PlanPageFragment's three view fields to its layout. bind looks up each required id in
 * the source view and casts it into the matching field. unbind nulls all three so the fragment
 * drops its view references.
 */
package com.netease.lottery.expert.ExpInfoProfile.PlanPage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class PlanPageFragment$$ViewBinder<T extends PlanPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // This id comes from the com.netease.Lottomat R class, not the app's own R.
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    target.errorView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.listView = null;
    target.errorView = null;
  }
}
