/*
 * ButterKnife binder for RecycleViewController. bind finds the list, refresh layout, empty/error
 * view and loading layout in the inflated view and casts each into the controller's public field,
 * failing if any required view is missing. unbind nulls all four fields. The loading layout's id
 * comes from a different R class than the other three.
 */
package com.netease.lottery.widget.recycleview;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class RecycleViewController$$ViewBinder<T extends RecycleViewController> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
		target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
		view = finder.findRequiredView(source, R.id.id_refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.id_refresh_layout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.empty_error, "field 'emptyError'");
		target.emptyError = finder.castView(view, R.id.empty_error, "field 'emptyError'");
		view = finder.findRequiredView(source, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
		target.loadingView = finder.castView(view, com.netease.Lottomat.R.id.load_layout, "field 'loadingView'");
	}

	@Override
	public void unbind(T target) {
		target.recycleView = null;
		target.refreshLayout = null;
		target.emptyError = null;
		target.loadingView = null;
	}
}
