/*
 * Binds the data_pages view into the holder's dataPages field, which must be a ViewPager, and
 * clears it on unbind. bind must run before the holder sets an adapter.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class SchemeDetailDataPagesViewHolder$$ViewBinder<T extends SchemeDetailDataPagesViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.dataPages = finder.castView((View) finder.findRequiredView(source, R.id.data_pages, "field 'dataPages'"), R.id.data_pages, "field 'dataPages'");
    }

    @Override
    public void unbind(T target) {
        target.dataPages = null;
    }
}
