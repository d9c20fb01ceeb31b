/*
 * ButterKnife view binder for TeamDetailItemViewHolder. bind looks up each of the five match text
 * views by id in the source and assigns it to the holder's matching package-visible field. unbind
 * sets the same five fields back to null.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class TeamDetailItemViewHolder$$ViewBinder<T extends TeamDetailItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the layout. castView reports the same description if the view is not a TextView.
        target.teamDetailMatchTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_detail_match_time, "field 'teamDetailMatchTime'"), R.id.team_detail_match_time, "field 'teamDetailMatchTime'");
        target.teamDetailMatchHome = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_detail_match_home, "field 'teamDetailMatchHome'"), R.id.team_detail_match_home, "field 'teamDetailMatchHome'");
        target.teamDetailMatchVSScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_detail_match_vs_score, "field 'teamDetailMatchVSScore'"), R.id.team_detail_match_vs_score, "field 'teamDetailMatchVSScore'");
        target.teamDetailMatchAway = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_detail_match_away, "field 'teamDetailMatchAway'"), R.id.team_detail_match_away, "field 'teamDetailMatchAway'");
        target.teamDetailMatchIsWinStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_detail_match_is_win_status, "field 'teamDetailMatchIsWinStatus'"), R.id.team_detail_match_is_win_status, "field 'teamDetailMatchIsWinStatus'");

    }

    @Override
    public void unbind(T target) {

        // Releases the holder's references to the views it had bound.
        target.teamDetailMatchTime = null;
        target.teamDetailMatchHome = null;
        target.teamDetailMatchVSScore = null;
        target.teamDetailMatchAway = null;
        target.teamDetailMatchIsWinStatus = null;

    }
}
