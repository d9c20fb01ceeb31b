/*
 * Fills a BaseBridgeNestedScrollWebFragment's webView and network_view fields from views found by
 * id in the given source, and clears both fields again on unbind.
 */
package com.netease.lottery.base;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class BaseBridgeNestedScrollWebFragment$$ViewBinder<T extends BaseBridgeNestedScrollWebFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the layout lacks this id, so the
        // layout must contain both views.
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.network_view, "field 'network_view'");
        target.network_view = finder.castView(view, R.id.network_view, "field 'network_view'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.network_view = null;
    }
}
