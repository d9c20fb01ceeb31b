/*
 * Assigns the four views MacauStarFragment declares with @Bind: the list, the network error view,
 * the refresh layout and the order button. bind looks up each by ID in the inflated layout, and
 * unbind clears them all. The fragment calls ButterKnife.bind right after inflating, so these
 * fields are set before initViews reads them, and a missing ID makes bind fail rather than leave a
 * field null.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class MacauStarFragment$$ViewBinder<T extends MacauStarFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.errorView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'");
        target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.button = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.button, "field 'button'"), R.id.button, "field 'button'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.errorView = null;
        target.mRefreshLayout = null;
        target.button = null;
    }
}
