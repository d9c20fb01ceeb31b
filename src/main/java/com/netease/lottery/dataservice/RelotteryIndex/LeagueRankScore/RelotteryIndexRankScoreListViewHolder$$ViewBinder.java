/*
 * ButterKnife binder for RelotteryIndexRankScoreListViewHolder. bind looks up each of the four row
 * views by id, requiring each one to be present, and casts it into the holder's package-visible
 * field. unbind sets the same fields back to null. The ids and field names here must stay in step
 * with the @Bind annotations on the holder.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.Lottomat.R;

public class RelotteryIndexRankScoreListViewHolder$$ViewBinder<T extends RelotteryIndexRankScoreListViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The description string names the field in the error raised when the view is missing.
        target.teamName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'teamName'"), R.id.tv_name, "field 'teamName'");
        target.teamScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_score, "field 'teamScore'"), R.id.tv_score, "field 'teamScore'");
        target.teamRank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'teamRank'"), R.id.tv_rank, "field 'teamRank'");
        target.teamLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_logo, "field 'teamLogo'"), R.id.img_logo, "field 'teamLogo'");
    }

    @Override
    public void unbind(T target) {
        target.teamName = null;
        target.teamScore = null;
        target.teamRank = null;
        target.teamLogo = null;
    }
}
