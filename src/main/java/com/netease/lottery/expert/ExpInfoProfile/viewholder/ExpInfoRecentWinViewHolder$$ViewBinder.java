/*
 * Sets ExpInfoRecentWinViewHolder's title text view and row container from views found by id in
 * the source, failing with an error naming the field if either id is absent. Unbind nulls both
 * fields so the holder no longer refers to those views.
 */
package com.netease.lottery.expert.ExpInfoProfile.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ExpInfoRecentWinViewHolder$$ViewBinder<T extends ExpInfoRecentWinViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recentThreadWin_title, "field 'recentThreadWin_title'");
        target.recentThreadWin_title = finder.castView(view, R.id.recentThreadWin_title, "field 'recentThreadWin_title'");
        view = finder.findRequiredView(source, R.id.recentThreadWin_layout, "field 'recentThreadWin_layout'");
        target.recentThreadWin_layout = finder.castView(view, R.id.recentThreadWin_layout, "field 'recentThreadWin_layout'");
    }

    @Override
    public void unbind(T target) {
        target.recentThreadWin_title = null;
        target.recentThreadWin_layout = null;
    }
}
