/*
 * ButterKnife view binder for MyOrderViewHolder, found by ButterKnife.bind through its class name,
 * which fills the holder's package-private fields from the item view. bind looks up each view with
 * findRequiredView and then casts it to the field's type. The quoted field name goes into the
 * error message if a view is missing or has the wrong type. The avatar and name ids come from
 * com.netease.Lottomat.R and the rest from com.netease.lottery.R. unbind clears the same eight
 * fields.
 */
package com.netease.lottery.my.MyOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.ArticleIntroView;

public class MyOrderViewHolder$$ViewBinder<T extends MyOrderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: find the view, failing with the given description if the id
        // is absent, then cast it, failing with the same description on a type mismatch.
        view = (View) finder.findRequiredView(source, R.id.buy_time, "field 'mBuyTimeView'");
        target.mBuyTimeView = (TextView) finder.castView(view, R.id.buy_time, "field 'mBuyTimeView'");
        view = (View) finder.findRequiredView(source, R.id.buy_status, "field 'mBuyStatusView'");
        target.mBuyStatusView = (TextView) finder.castView(view, R.id.buy_status, "field 'mBuyStatusView'");
        view = (View) finder.findRequiredView(source, R.id.hit_rate_value, "field 'mHitRateValueView'");
        target.mHitRateValueView = (TextView) finder.castView(view, R.id.hit_rate_value, "field 'mHitRateValueView'");
        view = (View) finder.findRequiredView(source, R.id.project_status, "field 'mProjectStatusView'");
        target.mProjectStatusView = (TextView) finder.castView(view, R.id.project_status, "field 'mProjectStatusView'");
        // The same ids are checked in MyOrderViewHolder.onClick, so these two bindings and that
        // check have to name the same R class.
        view = (View) finder.findRequiredView(source, com.netease.Lottomat.R.id.avatar, "field 'mAvatarView'");
        target.mAvatarView = (ImageView) finder.castView(view, com.netease.Lottomat.R.id.avatar, "field 'mAvatarView'");
        view = (View) finder.findRequiredView(source, com.netease.Lottomat.R.id.name, "field 'mNameView'");
        target.mNameView = (TextView) finder.castView(view, com.netease.Lottomat.R.id.name, "field 'mNameView'");
        view = (View) finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
        target.article_intro_view = (ArticleIntroView) finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
        view = (View) finder.findRequiredView(source, R.id.hit_jizhongji, "field 'mHitJiZhongJiImg'");
        target.mHitJiZhongJiImg = (ImageView) finder.castView(view, R.id.hit_jizhongji, "field 'mHitJiZhongJiImg'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields stops the holder from keeping views alive after unbinding.
        target.mBuyTimeView = null;
        target.mBuyStatusView = null;
        target.mHitRateValueView = null;
        target.mProjectStatusView = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.article_intro_view = null;
        target.mHitJiZhongJiImg = null;
    }
}
