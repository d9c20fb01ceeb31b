/*
 * ButterKnife binder for ArticleIntroItemViewHolder. bind finds the required article_intro_view by
 * id in the source, casts it and assigns it to the target's field. unbind clears that field again.
 */
package com.netease.lottery.normal;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ArticleIntroItemViewHolder$$ViewBinder<T extends com.netease.lottery.normal.ArticleIntroItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
        target.article_intro_view = finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
    }

    @Override
    public void unbind(T target) {
        target.article_intro_view = null;
    }
}
