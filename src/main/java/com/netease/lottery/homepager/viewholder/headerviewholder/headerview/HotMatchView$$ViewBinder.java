/*
 * Binds the hot match section's title text view and the layout that holds its match rows by id,
 * failing with an error naming the field if either is missing. unbind nulls both.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class HotMatchView$$ViewBinder<T extends HotMatchView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mHotMatchLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.mHotMatchLayout, "field 'mHotMatchLayout'"), R.id.mHotMatchLayout, "field 'mHotMatchLayout'"));
        target.mHotMatchTV = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mHotMatchTV, "field 'mHotMatchTV'"), R.id.mHotMatchTV, "field 'mHotMatchTV'"));
    }

    @Override
    public void unbind(T target) {
        target.mHotMatchLayout = null;
        target.mHotMatchTV = null;
    }
}
