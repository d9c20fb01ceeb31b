/*
 * Fills the seven view fields of a MyFavorViewHolder from a bound row through ButterKnife's
 * Finder, and clears them all in unbind. Each view is looked up as required by id and cast to its
 * field's type, so a missing id or a wrong view type in the layout fails at bind time. The quoted
 * field name is the text used in that error. The avatar and name ids come from
 * com.netease.Lottomat.R, and the other five from com.netease.lottery.R.
 */
package com.netease.lottery.my.MyFavor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.normal.ArticleIntroView;

@SuppressWarnings("All")
public class MyFavorViewHolder$$ViewBinder<T extends com.netease.lottery.my.MyFavor.MyFavorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The holder's onClick compares against these same com.netease.Lottomat.R ids, so changing
        // either class here means changing it there too.
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView'");
        target.mAvatarView = finder.castView(view, R.id.avatar, "field 'mAvatarView'");
        view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
        target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.hit_rate_value, "field 'mArticleHitRateValue'");
        target.mArticleHitRateValue = finder.castView(view, com.netease.lottery.R.id.hit_rate_value, "field 'mArticleHitRateValue'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.hit_jizhongji, "field 'mHitJiZhongJiImg'");
        target.mHitJiZhongJiImg = finder.castView(view, com.netease.lottery.R.id.hit_jizhongji, "field 'mHitJiZhongJiImg'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.status, "field 'mArticleStatus'");
        target.mArticleStatus = finder.castView(view, com.netease.lottery.R.id.status, "field 'mArticleStatus'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.ll_match_status, "field 'matchStatus'");
        target.matchStatus = finder.castView(view, com.netease.lottery.R.id.ll_match_status, "field 'matchStatus'");
        view = finder.findRequiredView(source, com.netease.lottery.R.id.article_intro_view, "field 'article_intro_view'");
        // The view with this id must be an ArticleIntroView, because the holder calls getParams
        // and updateViews on it.
        target.article_intro_view = finder.castView(view, com.netease.lottery.R.id.article_intro_view, "field 'article_intro_view'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, a bindData call on this holder would find these fields null.
        target.mAvatarView = null;
        target.mNameView = null;
        target.mArticleHitRateValue = null;
        target.mHitJiZhongJiImg = null;
        target.mArticleStatus = null;
        target.matchStatus = null;
        target.article_intro_view = null;
    }
}
