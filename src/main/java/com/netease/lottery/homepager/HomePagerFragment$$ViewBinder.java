/*
 * Connects a HomePagerFragment to its views. bind looks up four required views by ID in the source
 * through the Finder, casts them and stores them in the target's fields. unbind clears the same
 * four fields so the fragment stops holding them. bind has to run before any code touches those
 * fields, as onCreateView does before setupViews.
 */
package com.netease.lottery.homepager;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class HomePagerFragment$$ViewBinder<T extends HomePagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.id_refresh_layout, "field 'mRefreshLayout'"), R.id.id_refresh_layout, "field 'mRefreshLayout'");
        target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.id_listview, "field 'mListView'"), R.id.id_listview, "field 'mListView'");
        // The network view's ID comes from a different R class than the other three.
        target.mNetWorkView = finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'"), com.netease.Lottomat.R.id.network_view, "field 'mNetWorkView'");
        target.homepager_filter_view = finder.castView((View) finder.findRequiredView(source, R.id.homepager_filter_view, "field 'homepager_filter_view'"), R.id.homepager_filter_view, "field 'homepager_filter_view'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mListView = null;
        target.mNetWorkView = null;
        target.homepager_filter_view = null;
    }
}
