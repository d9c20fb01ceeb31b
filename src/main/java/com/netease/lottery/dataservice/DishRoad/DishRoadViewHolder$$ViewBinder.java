/*
 * Wires the twelve view fields of a DishRoadViewHolder to their layout views and releases them
 * again. bind looks up each view by its resource ID in the given source, casts it to the field's
 * type and stores it on the target, and unbind sets every one of those fields back to null. The
 * IDs here must match the @Bind annotations on DishRoadViewHolder, and bind must run before the
 * holder reads any of these fields.
 */
package com.netease.lottery.dataservice.DishRoad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class DishRoadViewHolder$$ViewBinder<T extends DishRoadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the ID is missing from the source, and the quoted field name
        // is what its failure message reports. castView then checks the view against the declared
        // type, so a widget type changed in the layout must also change in the holder.
        target.mTeamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_team_name, "field 'mTeamName'"), R.id.dish_road_team_name, "field 'mTeamName'");
        target.mBeyondHistory = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_beyond_history, "field 'mBeyondHistory'"), R.id.dish_road_beyond_history, "field 'mBeyondHistory'");
        target.mMatchTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_match_time, "field 'mMatchTime'"), R.id.dish_road_match_time, "field 'mMatchTime'");
        target.mLeagueName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_league_name, "field 'mLeagueName'"), R.id.dish_road_league_name, "field 'mLeagueName'");
        target.mHomeTeam = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_home_team, "field 'mHomeTeam'"), R.id.dish_road_home_team, "field 'mHomeTeam'");
        target.mGuestTeam = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_guest_team, "field 'mGuestTeam'"), R.id.dish_road_guest_team, "field 'mGuestTeam'");
        target.mContinuousSpieltagNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_continuous_spieltag_num, "field 'mContinuousSpieltagNum'"), R.id.dish_road_continuous_spieltag_num, "field 'mContinuousSpieltagNum'");
        target.mContinuousSpieltag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_continuous_spieltag, "field 'mContinuousSpieltag'"), R.id.dish_road_continuous_spieltag, "field 'mContinuousSpieltag'");
        target.mHistoryNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_history_num, "field 'mHistoryNum'"), R.id.dish_road_history_num, "field 'mHistoryNum'");
        target.mHistory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_history, "field 'mHistory'"), R.id.dish_road_history, "field 'mHistory'");
        target.mBreakPossibility = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_break_possibility, "field 'mBreakPossibility'"), R.id.dish_road_break_possibility, "field 'mBreakPossibility'");
        target.mBreakPossibilityPercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_road_break_possibility_percent, "field 'mBreakPossibilityPercent'"), R.id.dish_road_break_possibility_percent, "field 'mBreakPossibilityPercent'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer points at these views, and a field read from then on
        // is null.
        target.mTeamName = null;
        target.mBeyondHistory = null;
        target.mMatchTime = null;
        target.mLeagueName = null;
        target.mHomeTeam = null;
        target.mGuestTeam = null;
        target.mContinuousSpieltagNum = null;
        target.mContinuousSpieltag = null;
        target.mHistoryNum = null;
        target.mHistory = null;
        target.mBreakPossibility = null;
        target.mBreakPossibilityPercent = null;
    }
}
