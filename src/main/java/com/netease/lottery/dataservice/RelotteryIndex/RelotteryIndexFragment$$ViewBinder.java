/*
 * Binds four view fields of RelotteryIndexFragment by id from the inflated root, and clears them
 * again on unbind. Each lookup is required, so a layout missing any of these ids fails at bind
 * time with the field name in the message.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class RelotteryIndexFragment$$ViewBinder<T extends RelotteryIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and castView then checks the view against the
    // field's type.
    target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.errorView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'");
    target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.button = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.button, "field 'button'"), R.id.button, "field 'button'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be collected while the fragment object itself stays
    // alive.
    target.listView = null;
    target.errorView = null;
    target.mRefreshLayout = null;
    target.button = null;
  }
}
