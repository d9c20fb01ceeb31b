/*
 * Connects the holder's view fields to the views of one item layout and releases them again. bind
 * looks up each required view by its resource id in source and casts it to the field's widget
 * type, and unbind clears the same twelve fields. The text passed with each lookup names the
 * field, so a missing or mistyped view can be reported by that name.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

/**
 * target is typed as MacauStarItemViewHolder or any subtype of it, and every field written below
 * must be visible to this class in the same package.
 */
public class MacauStarItemViewHolder$$ViewBinder<T extends MacauStarItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view found is not of the field's type, so a layout lacking any of these views cannot be
        // bound.
        target.macau_star = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.macau_star, "field 'macau_star'"), R.id.macau_star, "field 'macau_star'");
        target.ratingBar = (RatingBar) finder.castView((View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'"), R.id.ratingBar, "field 'ratingBar'");
        target.match_date = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.match_date, "field 'match_date'"), R.id.match_date, "field 'match_date'");
        target.match_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.match_status, "field 'match_status'"), R.id.match_status, "field 'match_status'");
        // Field name and id differ here: league_name takes the view with id vLeagueName, and
        // leagueLable below takes league_lable.
        target.league_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vLeagueName, "field 'league_name'"), R.id.vLeagueName, "field 'league_name'");
        target.home_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_name, "field 'home_name'"), R.id.home_name, "field 'home_name'");
        target.home_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_icon, "field 'home_icon'"), R.id.home_icon, "field 'home_icon'");
        target.score = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.score, "field 'score'"), R.id.score, "field 'score'");
        target.guest_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.guest_icon, "field 'guest_icon'"), R.id.guest_icon, "field 'guest_icon'");
        target.guest_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.guest_name, "field 'guest_name'"), R.id.guest_name, "field 'guest_name'");
        target.is_win_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.is_win_status, "field 'is_win_status'"), R.id.is_win_status, "field 'is_win_status'");
        target.leagueLable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.league_lable, "field 'leagueLable'"), R.id.league_lable, "field 'leagueLable'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the item's views, so the fields
        // must be bound again before they are used.
        target.macau_star = null;
        target.ratingBar = null;
        target.match_date = null;
        target.match_status = null;
        target.league_name = null;
        target.home_name = null;
        target.home_icon = null;
        target.score = null;
        target.guest_icon = null;
        target.guest_name = null;
        target.is_win_status = null;
        target.leagueLable = null;
    }
}
