/*
 * Binds the title field of AfterFilterViewHolder to the row's tv_title view, failing at bind time
 * if the layout lacks that view, and clears the reference in unbind.
 */
package com.netease.lottery.homepageafter.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class AfterFilterViewHolder$$ViewBinder<T extends AfterFilterViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
		target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
	}

	@Override public void unbind(T target) {
		target.title = null;
	}
}
