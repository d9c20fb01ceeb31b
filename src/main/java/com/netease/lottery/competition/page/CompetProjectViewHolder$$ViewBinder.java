/*
 * Binds the six views of a CompetProjectViewHolder by resource id into its fields. bind runs
 * findRequiredView and castView per field, and a missing view fails with the field description
 * given. unbind sets the same six fields back to null so the holder stops referencing the views.
 */
package com.netease.lottery.competition.page;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.normal.ArticleIntroView;
import com.netease.lottery.normal.ExpertInfoHomeView;

public class CompetProjectViewHolder$$ViewBinder<T extends CompetProjectViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup searches within source, the item view, and the cast checks the found view
     * against the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.expert_info_home_view, "field 'expert_info_home_view'");
        target.expert_info_home_view = finder.castView(view, R.id.expert_info_home_view, "field 'expert_info_home_view'");

        view = finder.findRequiredView(source, R.id.shot_layout, "field 'mShotLayout'");
        target.mShotLayout = finder.castView(view, R.id.shot_layout, "field 'mShotLayout'");

        view = finder.findRequiredView(source, R.id.shot, "field 'mShotView'");
        target.mShotView = finder.castView(view, R.id.shot, "field 'mShotView'");

        view = finder.findRequiredView(source, R.id.shot_name, "field 'mShotName'");
        target.mShotName = finder.castView(view, R.id.shot_name, "field 'mShotName'");

        view = finder.findRequiredView(source, R.id.shot_symbol, "field 'mShotSymbol'");
        target.mShotSymbol = finder.castView(view, R.id.shot_symbol, "field 'mShotSymbol'");

        view = finder.findRequiredView(source, R.id.article_intro_view, "field 'article_intro_view'");
        target.article_intro_view = finder.castView(view, R.id.article_intro_view, "field 'article_intro_view'");
    }

    @Override
    public void unbind(T target) {
        target.expert_info_home_view = null;
        target.mShotLayout            = null;
        target.mShotView              = null;
        target.mShotName              = null;
        target.mShotSymbol            = null;
        target.article_intro_view     = null;
    }
}
