/*
 * Connects FilterTabMatchViewHolder's name and count text views to the row layout by id, casting
 * each to TextView, and sets both fields back to null on unbind. Both ids are required, so a
 * layout missing either one makes bind fail.
 */
package com.netease.lottery.homepager.viewholder.selectprojectitemviewholder.selectprojectitemview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class FilterTabMatchViewHolder$$ViewBinder<T extends FilterTabMatchViewHolder> implements ButterKnife.ViewBinder<T> {
    public FilterTabMatchViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tabMatchName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tabMatchName, "field 'tabMatchName'"), R.id.tabMatchName, "field 'tabMatchName'");
        target.tabMatchSize = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tabMatchSize, "field 'tabMatchSize'"), R.id.tabMatchSize, "field 'tabMatchSize'");
    }

    @Override
    public void unbind(T target) {
        target.tabMatchName = null;
        target.tabMatchSize = null;
    }
}
