/*
 * ButterKnife binder for ArticleStatusView. bind looks up ten required child views by id in the
 * inflated layout and assigns each to its field; every field except price_line is cast to its
 * declared type. Several field names differ from their ids, for example publish_time is bound to
 * mPublishView and check to mCheckView; the description strings name the fields. Each lookup
 * throws if its id is missing, so the layout must contain every id listed. unbind sets all ten
 * fields back to null.
 */
package com.netease.lottery.normal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ArticleStatusView$$ViewBinder<T extends com.netease.lottery.normal.ArticleStatusView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
        target.bottom_bar = finder.<LinearLayout>castView(view, R.id.bottom_bar, "field 'bottom_bar'");
        view = finder.findRequiredView(source, R.id.publish_time, "field 'mPublishView'");
        target.mPublishView = finder.<TextView>castView(view, R.id.publish_time, "field 'mPublishView'");
        view = finder.findRequiredView(source, R.id.check, "field 'mCheckView'");
        target.mCheckView = finder.castView(view, R.id.check, "field 'mCheckView'");
        view = finder.findRequiredView(source, R.id.vViewCount, "field 'vViewCount'");
        target.vViewCount = finder.castView(view, R.id.vViewCount, "field 'vViewCount'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPriceView'");
        target.mPriceView = finder.castView(view, R.id.price, "field 'mPriceView'");
        view = finder.findRequiredView(source, R.id.status, "field 'mStatusView'");
        target.mStatusView = finder.castView(view, R.id.status, "field 'mStatusView'");
        view = finder.findRequiredView(source, R.id.tv_article_hit_rate_value, "field 'articleHitRateValue'");
        target.articleHitRateValue = finder.castView(view, R.id.tv_article_hit_rate_value, "field 'articleHitRateValue'");
        view = finder.findRequiredView(source, R.id.tv_article_status, "field 'articleStatus'");
        target.articleStatus = finder.castView(view, R.id.tv_article_status, "field 'articleStatus'");
        view = finder.findRequiredView(source, R.id.ll_match_status, "field 'matchStatus'");
        target.matchStatus = finder.castView(view, R.id.ll_match_status, "field 'matchStatus'");
        view = finder.findRequiredView(source, R.id.price_line, "field 'price_line'");
        // No cast is needed because price_line is declared as a plain View.
        target.price_line = view;
    }

    @Override
    public void unbind(T target) {
        target.bottom_bar = null;
        target.mPublishView = null;
        target.mCheckView = null;
        target.vViewCount = null;
        target.mPriceView = null;
        target.mStatusView = null;
        target.articleHitRateValue = null;
        target.articleStatus = null;
        target.matchStatus = null;
        target.price_line = null;
    }
}
