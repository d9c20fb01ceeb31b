/*
 * Binds a NetworkErrorView's five view fields to the children with matching ids inside source, and
 * unbind clears them again. findRequiredView rejects a missing view, and the quoted field name is
 * used in the resulting error.
 */
package com.netease.lottery.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class NetworkErrorView$$ViewBinder<T extends NetworkErrorView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.error, "field 'error'");
        target.error = finder.castView(view, R.id.error, "field 'error'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        // This is the only id taken from com.netease.Lottomat.R instead of com.netease.lottery.R.
        view = (View) finder.findRequiredView(source, com.netease.Lottomat.R.id.error_text, "field 'error_text'");
        target.error_text = finder.castView(view, com.netease.Lottomat.R.id.error_text, "field 'error_text'");
        view = (View) finder.findRequiredView(source, R.id.no_data_text, "field 'no_data_text'");
        target.no_data_text = finder.castView(view, R.id.no_data_text, "field 'no_data_text'");
        view = (View) finder.findRequiredView(source, R.id.error_load_layout, "field 'error_load_layout'");
        target.error_load_layout = finder.castView(view, R.id.error_load_layout, "field 'error_load_layout'");
    }

    @Override
    public void unbind(T target) {
        target.error = null;
        target.image = null;
        target.error_text = null;
        target.no_data_text = null;
        target.error_load_layout = null;
    }
}
