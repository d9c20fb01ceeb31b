/*
 * Binds the two view fields of AfterSelectProjectItemViewHolder from a source view, and clears
 * them again on unbind. The holder must not touch those fields before bind has run, and unbind
 * drops the references so the views can be released.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview.AfterHomeFilterView;

public class AfterSelectProjectItemViewHolder$$ViewBinder<T extends AfterSelectProjectItemViewHolder> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each id is looked up as required, so a layout without item_filter_view or select_top_view
	 * fails here with the quoted field name instead of leaving a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.item_filter_view, "field 'item_filter_view'");
		target.item_filter_view = (AfterHomeFilterView) finder.castView(view, R.id.item_filter_view, "field 'item_filter_view'");
		view = (View) finder.findRequiredView(source, R.id.select_top_view, "field 'select_top_view'");
		target.select_top_view = (LinearLayout) finder.castView(view, R.id.select_top_view, "field 'select_top_view'");
	}

	@Override public void unbind(T target) {
		target.item_filter_view = null;
		target.select_top_view = null;
	}
}
