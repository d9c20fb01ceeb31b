/*
 * Generated ButterKnife binder for the league header. bind looks up five TextViews by id in the
 * source and assigns them to the holder's fields; unbind sets all five back to null.
 * findRequiredView fails with the quoted field description if the layout lacks an id, and castView
 * types the view for its field.
 */
package com.netease.lottery.expert.ExpLeague;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;

public class ExpLeagueHeadViewHolder$$ViewBinder<T extends ExpLeagueHeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.leagueName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leg_name, "field 'leagueName'"), R.id.tv_leg_name, "field 'leagueName'");
        target.hitRadio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hit_radio_number, "field 'hitRadio'"), R.id.tv_hit_radio_number, "field 'hitRadio'");
        target.hitRadioDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hit_radio_desc, "field 'hitRadioDesc'"), R.id.tv_hit_radio_desc, "field 'hitRadioDesc'");
        target.legCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_league_count, "field 'legCount'"), R.id.tv_league_count, "field 'legCount'");
        target.legCountDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_leg_count_desc, "field 'legCountDesc'"), R.id.tv_leg_count_desc, "field 'legCountDesc'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is cleared, so any use of the holder's views after unbind hits null.
        target.leagueName = null;
        target.hitRadio = null;
        target.hitRadioDesc = null;
        target.legCount = null;
        target.legCountDesc = null;
    }
}
