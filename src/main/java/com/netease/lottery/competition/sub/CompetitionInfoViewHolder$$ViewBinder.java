/*
 * Fills each view field of a CompetitionInfoViewHolder with the view whose id it is paired with,
 * found under the given source, and clears them all again on unbind. ButterKnife's
 * findRequiredView fails with the quoted field description when an id is absent. castView reports
 * the same description when the view has the wrong type. The holder's constructor reaches bind
 * through ButterKnife.bind, so every field is set before bindData uses it.
 */
package com.netease.lottery.competition.sub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompetitionInfoViewHolder$$ViewBinder<T extends CompetitionInfoViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Assignments run in field order, and any failing lookup stops the method, leaving the later
     * fields unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The string only labels the error message; the id decides which view is found.
        target.matchTime = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.competition_time, "field 'matchTime'"), com.netease.lottery.R.id.competition_time, "field 'matchTime'");
        target.mStatusView = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.Lottomat.R.id.competition_status, "field 'mStatusView'"), com.netease.Lottomat.R.id.competition_status, "field 'mStatusView'");
        target.leagueName = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.competition_organization, "field 'leagueName'"), com.netease.lottery.R.id.competition_organization, "field 'leagueName'");
        target.mLeftName = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_left_name, "field 'mLeftName'"), com.netease.lottery.R.id.tv_left_name, "field 'mLeftName'");
        target.mLeftLogo = (CircleImageView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.iv_left, "field 'mLeftLogo'"), com.netease.lottery.R.id.iv_left, "field 'mLeftLogo'");
        target.mScoreView = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_score, "field 'mScoreView'"), com.netease.lottery.R.id.tv_score, "field 'mScoreView'");
        target.mRightLogo = (CircleImageView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.iv_right, "field 'mRightLogo'"), com.netease.lottery.R.id.iv_right, "field 'mRightLogo'");
        target.mRightName = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_right_name, "field 'mRightName'"), com.netease.lottery.R.id.tv_right_name, "field 'mRightName'");
        target.refund = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_refund, "field 'refund'"), com.netease.lottery.R.id.tv_refund, "field 'refund'");
        target.mThreadCount = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_match_schemes, "field 'mThreadCount'"), com.netease.lottery.R.id.tv_match_schemes, "field 'mThreadCount'");
        // Declared as a plain View, so no cast is needed.
        target.line = (View) finder.findRequiredView(source, com.netease.lottery.R.id.line, "field 'line'");
        target.mCompetitionFlag = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.competition_flag, "field 'mCompetitionFlag'"), com.netease.lottery.R.id.competition_flag, "field 'mCompetitionFlag'");
        target.mPlayListLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.play_list_layout, "field 'mPlayListLayout'"), com.netease.lottery.R.id.play_list_layout, "field 'mPlayListLayout'");
        target.mConcedeTv = (TextView) finder.castView((View) finder.findRequiredView(source, com.netease.lottery.R.id.tv_concede, "field 'mConcedeTv'"), com.netease.lottery.R.id.tv_concede, "field 'mConcedeTv'");
    }

    /**
     * Nulls exactly the fields that bind sets, dropping the holder's references to the layout's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.matchTime = null;
        target.mStatusView = null;
        target.leagueName = null;
        target.mLeftName = null;
        target.mLeftLogo = null;
        target.mScoreView = null;
        target.mRightLogo = null;
        target.mRightName = null;
        target.refund = null;
        target.mThreadCount = null;
        target.line = null;
        target.mCompetitionFlag = null;
        target.mPlayListLayout = null;
        target.mConcedeTv = null;
    }

}
