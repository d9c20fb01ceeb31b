/*
 * Binds the four TextView fields of MacauStarLeagueListViewHolder to views by id and clears them
 * again. bind looks up each id with findRequiredView, which fails with the given field description
 * if the view is absent, and then casts the view. unbind sets all four fields to null.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueList;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class MacauStarLeagueListViewHolder$$ViewBinder<T extends com.netease.lottery.dataservice.MacauStar.LeagueList.MacauStarLeagueListViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These ids and field names must match the @Bind annotations on the holder's fields.
        view = finder.findRequiredView(source, R.id.tv_leg_name, "field 'leagueName'");
        target.leagueName = (TextView) finder.castView(view, R.id.tv_leg_name, "field 'leagueName'");
        view = finder.findRequiredView(source, R.id.tv_hit, "field 'hit'");
        target.hit = (TextView) finder.castView(view, R.id.tv_hit, "field 'hit'");
        view = finder.findRequiredView(source, R.id.tv_league_count, "field 'leagueCount'");
        target.leagueCount = (TextView) finder.castView(view, R.id.tv_league_count, "field 'leagueCount'");
        view = finder.findRequiredView(source, R.id.tv_recent_hit, "field 'recentHit'");
        target.recentHit = (TextView) finder.castView(view, R.id.tv_recent_hit, "field 'recentHit'");
    }

    @Override
    public void unbind(T target) {
        target.leagueName = null;
        target.hit = null;
        target.leagueCount = null;
        target.recentHit = null;
    }
}
