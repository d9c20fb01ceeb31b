/*
 * Butter Knife's generated binder for SchemeListPageFragment: bind finds the refresh layout, the
 * RecyclerView and the network error view by resource id in the source, casts each to its field's
 * type and stores it in the fragment, and unbind sets those three fields back to null.
 */
package com.netease.lottery.competition.page.SchemeList;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class SchemeListPageFragment$$ViewBinder<T extends SchemeListPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // fragment layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.network_view, "field 'errorView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.listView = null;
    target.errorView = null;
  }
}
