/*
 * Binds the four view fields of CrossTradeFragment from its inflated content view. Each field is
 * looked up by id as a required view and then cast to the field's declared type. unbind clears the
 * same four fields so the fragment keeps no view references once its view is gone. bind must run
 * before the fragment touches any of these fields, which the fragment arranges by calling
 * ButterKnife.bind in onViewCreated before initViews.
 */
package com.netease.lottery.dataservice.CrossTrade;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class CrossTradeFragment$$ViewBinder<T extends CrossTradeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, so a layout
        // missing any of these ids cannot be bound; the quoted field name is used in that error
        // message.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (RecyclerView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'");
        target.errorView = (NetworkErrorView) finder.castView(view, R.id.network_view, "field 'errorView'");
        view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadingView'");
        target.loadingView = (LinearLayout) finder.castView(view, R.id.load_layout, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.mRefreshLayout = null;
        target.errorView = null;
        target.loadingView = null;
    }
}
