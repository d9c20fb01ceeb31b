/*
 * Connects a CouponUnusedListFragment to its inflated layout through ButterKnife. bind looks up
 * the list, the refresh layout, the loading layout and the error view by id, then casts each one
 * into the matching fragment field. unbind clears the same four fields.
 */
package com.netease.lottery.coupon.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class CouponUnusedListFragment$$ViewBinder<T extends CouponUnusedListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks the id, so removing a view from
        // the layout breaks binding at once instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
        target.loadingView = finder.castView(view, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
        view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
        target.errorView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references releases the views once the fragment's view is no longer used.
        target.listView = null;
        target.mRefreshLayout = null;
        target.loadingView = null;
        target.errorView = null;
    }
}
