/*
 * Fills the eight view fields of a hot match item from its inflated layout, and clears them on
 * unbind. Each field is looked up by id in source and cast to its declared type. These are a
 * ConstraintLayout root, text views for league and time, status, score and the two team names, and
 * CircleImageViews for the two team icons.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotMatchItemView$$ViewBinder<T extends HotMatchItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing or a view has the wrong type, bind fails with an error naming the
        // field, so the item layout must contain every one of these ids.
        target.mRootView = ((ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.mRootView, "field 'mRootView'"), R.id.mRootView, "field 'mRootView'"));
        target.mLeagueNameAndTimeTV = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mLeagueNameAndTimeTV, "field 'mLeagueNameAndTimeTV'"), R.id.mLeagueNameAndTimeTV, "field 'mLeagueNameAndTimeTV'"));
        target.mMatchStatusTV = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mMatchStatusTV, "field 'mMatchStatusTV'"), R.id.mMatchStatusTV, "field 'mMatchStatusTV'"));
        target.mMatchScoreTV = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mMatchScoreTV, "field 'mMatchScoreTV'"), R.id.mMatchScoreTV, "field 'mMatchScoreTV'"));
        target.mLeftTeamIconImg = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.mLeftTeamIconImg, "field 'mLeftTeamIconImg'"), R.id.mLeftTeamIconImg, "field 'mLeftTeamIconImg'"));
        target.mRightTeamIconImg = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.mRightTeamIconImg, "field 'mRightTeamIconImg'"), R.id.mRightTeamIconImg, "field 'mRightTeamIconImg'"));
        target.mLeftTeamNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mLeftTeamNameTv, "field 'mLeftTeamNameTv'"), R.id.mLeftTeamNameTv, "field 'mLeftTeamNameTv'"));
        target.mRightTeamNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.mRightTeamNameTv, "field 'mRightTeamNameTv'"), R.id.mRightTeamNameTv, "field 'mRightTeamNameTv'"));
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be released; after this, bindMatch would find null
        // fields until bind runs again.
        target.mRootView = null;
        target.mLeagueNameAndTimeTV = null;
        target.mMatchStatusTV = null;
        target.mMatchScoreTV = null;
        target.mLeftTeamIconImg = null;
        target.mRightTeamIconImg = null;
        target.mLeftTeamNameTv = null;
        target.mRightTeamNameTv = null;
    }
}
