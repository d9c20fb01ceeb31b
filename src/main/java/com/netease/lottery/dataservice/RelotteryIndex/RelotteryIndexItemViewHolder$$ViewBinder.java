/*
 * Wires the thirteen view fields of the row holder to views in the row layout, and clears them
 * again. bind looks up each layout id in source through the finder, then casts the result to the
 * field's type and stores it on the target. unbind nulls the same thirteen fields, so the holder
 * stops referencing the row's views. The two methods must list the same fields, or a field is left
 * stale or never filled.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class RelotteryIndexItemViewHolder$$ViewBinder<T extends RelotteryIndexItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each result is cast and stored before
        // the next lookup overwrites it.
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // not in the row layout, so every listed view must exist there.
        view = finder.findRequiredView(source, R.id.macau_star, "field 'macau_star'");
        target.macau_star = finder.castView(view, R.id.macau_star, "field 'macau_star'");
        view = finder.findRequiredView(source, R.id.betgoodtime_img, "field 'betGoodTimeImg'");
        target.betGoodTimeImg = finder.castView(view, R.id.betgoodtime_img, "field 'betGoodTimeImg'");
        view = finder.findRequiredView(source, R.id.betgoodtime_tv, "field 'betGoodTimeTV'");
        target.betGoodTimeTV = finder.castView(view, R.id.betgoodtime_tv, "field 'betGoodTimeTV'");
        view = finder.findRequiredView(source, R.id.match_date, "field 'match_date'");
        target.match_date = finder.castView(view, R.id.match_date, "field 'match_date'");
        view = finder.findRequiredView(source, R.id.match_status, "field 'match_status'");
        target.match_status = finder.castView(view, R.id.match_status, "field 'match_status'");
        // The layout id vLeagueName is bound to the field league_name; the id and the field name
        // differ, so renaming either must keep this pair in step.
        view = finder.findRequiredView(source, R.id.vLeagueName, "field 'league_name'");
        target.league_name = finder.castView(view, R.id.vLeagueName, "field 'league_name'");
        view = finder.findRequiredView(source, R.id.home_name, "field 'home_name'");
        target.home_name = finder.castView(view, R.id.home_name, "field 'home_name'");
        view = finder.findRequiredView(source, R.id.home_icon, "field 'home_icon'");
        target.home_icon = finder.castView(view, R.id.home_icon, "field 'home_icon'");
        view = finder.findRequiredView(source, R.id.score, "field 'score'");
        target.score = finder.castView(view, R.id.score, "field 'score'");
        view = finder.findRequiredView(source, R.id.guest_icon, "field 'guest_icon'");
        target.guest_icon = finder.castView(view, R.id.guest_icon, "field 'guest_icon'");
        view = finder.findRequiredView(source, R.id.guest_name, "field 'guest_name'");
        target.guest_name = finder.castView(view, R.id.guest_name, "field 'guest_name'");
        view = finder.findRequiredView(source, R.id.is_win_status, "field 'is_win_status'");
        target.is_win_status = finder.castView(view, R.id.is_win_status, "field 'is_win_status'");
        view = finder.findRequiredView(source, R.id.league_lable, "field 'leagueLable'");
        target.leagueLable = finder.castView(view, R.id.league_lable, "field 'leagueLable'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind sets, in the same set, so a field added to bind also needs
        // a line here.
        target.macau_star = null;
        target.betGoodTimeImg = null;
        target.betGoodTimeTV = null;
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
