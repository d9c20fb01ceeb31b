/*
 * ButterKnife binder for ArticleIntroView. bind finds the required title view and status view by
 * id inside the inflated layout and assigns them to the target's two fields; each lookup throws if
 * its id is absent. unbind nulls both fields.
 */
package com.netease.lottery.normal;

import android.view.View;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.new_scheme_item_view.SchemeItemTitleView;

public class ArticleIntroView$$ViewBinder<T extends com.netease.lottery.normal.ArticleIntroView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vSchemeItemTitleView, "field 'vSchemeItemTitleView'");
        target.vSchemeItemTitleView = finder.<SchemeItemTitleView>castView(view, R.id.vSchemeItemTitleView, "field 'vSchemeItemTitleView'");
        view = finder.findRequiredView(source, R.id.article_status_view, "field 'article_status_view'");
        target.article_status_view = finder.castView(view, R.id.article_status_view, "field 'article_status_view'");
    }

    @Override
    public void unbind(T target) {
        target.vSchemeItemTitleView = null;
        target.article_status_view = null;
    }
}
