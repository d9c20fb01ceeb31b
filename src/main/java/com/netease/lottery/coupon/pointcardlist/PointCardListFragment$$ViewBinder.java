/*
 * ButterKnife binder for PointCardListFragment. bind looks up four required views in the inflated
 * content view and stores them in the fragment's package-visible fields, and unbind sets all four
 * back to null.
 */
package com.netease.lottery.coupon.pointcardlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class PointCardListFragment$$ViewBinder<T extends com.netease.lottery.coupon.pointcardlist.PointCardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The listView and refresh_layout ids come from com.netease.lottery.R, while network_view and
    // load_layout come from com.netease.Lottomat.R. Each id must exist in the layout passed as
    // source.
    target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.errorView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'errorView'"), com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.loadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'"), com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the fragment from holding on to its views after unbind.
    target.listView = null;
    target.errorView = null;
    target.mRefreshLayout = null;
    target.loadingView = null;
  }
}
