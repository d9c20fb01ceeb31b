/*
 * Attaches the two views that SelectProjectItemViewHolder reads to its fields, and clears them
 * again. bind looks up each view by id under source and casts it to the field's type. unbind nulls
 * both fields, so the holder no longer keeps the views.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview.HomeFilterView;

public class SelectProjectItemViewHolder$$ViewBinder<T extends SelectProjectItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public SelectProjectItemViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from source, so both ids must exist in the
        // row layout.
        target.item_filter_view = (HomeFilterView)finder.castView((View)finder.findRequiredView(source, R.id.item_filter_view, "field 'item_filter_view'"), R.id.item_filter_view, "field 'item_filter_view'");
        target.select_top_view = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.select_top_view, "field 'select_top_view'"), R.id.select_top_view, "field 'select_top_view'");
    }

    @Override
    public void unbind(T target) {
        target.item_filter_view = null;
        target.select_top_view = null;
    }
}
