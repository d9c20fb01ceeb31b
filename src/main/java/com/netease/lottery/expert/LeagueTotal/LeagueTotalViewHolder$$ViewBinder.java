/*
 * Generated ButterKnife binder used when LeagueTotalViewHolder calls ButterKnife.bind. It assigns
 * the name, hit-rate and count TextViews from their ids and clears all three on unbind.
 */
package com.netease.lottery.expert.LeagueTotal;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class LeagueTotalViewHolder$$ViewBinder<T extends LeagueTotalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id fails with the quoted field description instead of leaving the field null.
        target.leagueName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leg_name, "field 'leagueName'"), R.id.tv_leg_name, "field 'leagueName'");
        target.hit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hit, "field 'hit'"), R.id.tv_hit, "field 'hit'");
        target.leagueCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_league_count, "field 'leagueCount'"), R.id.tv_league_count, "field 'leagueCount'");
    }

    @Override
    public void unbind(T target) {
        target.leagueName = null;
        target.hit = null;
        target.leagueCount = null;
    }
}
