/*
 * ButterKnife binder for TeamDetailFragment. bind finds the list, the network error view and the
 * refresh layout by id, requiring each one to be present, and casts them into the fragment's
 * fields. unbind nulls them again. The fragment calls ButterKnife.bind on its content layout
 * before initList, so these fields are set before their first use.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.widget.NetworkErrorView;
import com.netease.lottery.widget.refresh.TwinklingRefreshLayout;

public class TeamDetailFragment$$ViewBinder<T extends TeamDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.listView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.errorView = (NetworkErrorView) finder.castView((View) finder.findRequiredView(source, R.id.network_view, "field 'errorView'"), R.id.network_view, "field 'errorView'");
        target.mRefreshLayout = (TwinklingRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {

        target.listView = null;
        target.errorView = null;
        target.mRefreshLayout = null;
    }
}
