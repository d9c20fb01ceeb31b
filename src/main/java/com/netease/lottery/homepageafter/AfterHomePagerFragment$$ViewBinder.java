/*
 * Binds the fragment's seven view fields to views in its inflated layout and clears them again.
 * bind looks up each view by resource id through the Finder, which reports the quoted field name
 * when a required view is missing, then casts the view to the field's type. unbind sets the same
 * seven fields back to null so the fragment keeps no views after its layout is released.
 */
package com.netease.lottery.homepageafter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview.AfterHomeFilterView;
import com.netease.lottery.widget.NetworkErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AfterHomePagerFragment$$ViewBinder<T extends AfterHomePagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.id_refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    // This id comes from a different package's R class than the other six, so the inflated layout
    // has to contain a view under that class's id or findRequiredView fails.
    view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
    target.mNetWorkView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
    view = finder.findRequiredView(source, R.id.homepager_filter_view, "field 'homepager_filter_view'");
    target.homepager_filter_view = finder.castView(view, R.id.homepager_filter_view, "field 'homepager_filter_view'");
    view = finder.findRequiredView(source, R.id.bottom_scroll, "field 'bottom_scroll'");
    target.bottom_scroll = finder.castView(view, R.id.bottom_scroll, "field 'bottom_scroll'");
    view = finder.findRequiredView(source, R.id.bottom_scroll_text, "field 'bottom_scroll_text'");
    target.bottom_scroll_text = finder.castView(view, R.id.bottom_scroll_text, "field 'bottom_scroll_text'");
    view = finder.findRequiredView(source, R.id.bottom_scroll_close, "field 'bottom_scroll_close'");
    target.bottom_scroll_close = finder.castView(view, R.id.bottom_scroll_close, "field 'bottom_scroll_close'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so a field added to bind needs a matching null
    // here.
    target.mRefreshLayout = null;
    target.mListView = null;
    target.mNetWorkView = null;
    target.homepager_filter_view = null;
    target.bottom_scroll = null;
    target.bottom_scroll_text = null;
    target.bottom_scroll_close = null;
  }
}
