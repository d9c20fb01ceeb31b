/*
 * Copies five views out of a BaseWebViewActivity's inflated content into its fields, and clears
 * them again on unbind. Each view is looked up by resource id and cast to the field's type, so a
 * missing view fails at bind time rather than later as a null field.
 */
package com.netease.lottery.base;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.pb, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, com.netease.R.id.title, "field 'titleView'");
        target.titleView = finder.castView(view, com.netease.R.id.title, "field 'titleView'");
        view = finder.findRequiredView(source, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
        target.errorView = finder.castView(view, com.netease.Lottomat.R.id.network_view, "field 'errorView'");
    }

    /**
     * Nulls every bound field so the activity keeps no stale view references.
     */
    @Override public void unbind(T target) {
        target.webView = null;
        target.progressBar = null;
        target.back = null;
        target.titleView = null;
        target.errorView = null;
    }
}
