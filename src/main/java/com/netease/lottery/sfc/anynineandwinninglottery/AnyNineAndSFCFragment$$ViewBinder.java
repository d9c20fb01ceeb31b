/*
 * Connects AnyNineAndSFCFragment's three view fields to their views. bind looks each one up by id
 * in the source view as a required view, casts it to the field's type and assigns it. unbind sets
 * all three back to null, so the fragment must not use them after unbinding.
 */
package com.netease.lottery.sfc.anynineandwinninglottery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AnyNineAndSFCFragment$$ViewBinder<T extends AnyNineAndSFCFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_refresh_layout, "field 'mRefreshLayout'"), R.id.id_refresh_layout, "field 'mRefreshLayout'");
    target.mListView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_listview, "field 'mListView'"), R.id.id_listview, "field 'mListView'");
    // This id comes from a different R class than the other two, so the view must exist in the
    // inflated layout under that id.
    target.mNetWorkView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'"), com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mNetWorkView = null;
  }
}
