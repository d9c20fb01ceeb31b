/*
 * Shows one row of the league distribution list. The constructor binds the four @Bind TextViews
 * through ButterKnife and keeps the owning fragment. bindData writes the league name, the total
 * hit description and the two rates with " %" appended, then attaches a click listener that logs
 * an event and opens the league detail page for that row's id.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueList;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail.RelotteryIndexLeagueFragment;
import com.netease.lottery.model.RelotteryIndexLeagueInfoModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import com.netease.lottery.galaxy.GalaxyTracker;

/**
 * 红彩指数联赛列表项
 */
public class RelotteryIndexLeagueListViewHolder extends BaseViewHolder<RelotteryIndexLeagueInfoModel> {

    @Bind(R.id.tv_leg_name)
    TextView leagueName;
    @Bind(R.id.tv_hit)
    TextView hit;
    @Bind(R.id.tv_league_count)
    TextView leagueCount;
    @Bind(R.id.tv_recent_hit)
    TextView recentHit;

    /**
     * Used only to get the activity that starts the detail page.
     */
    private RelotteryIndexLeagueListFragment fragment;

    public RelotteryIndexLeagueListViewHolder(View itemView, RelotteryIndexLeagueListFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindData(final RelotteryIndexLeagueInfoModel league) {
        if (league == null) {
            return;
        }

        itemView.getContext();
        leagueName.setText(league.leagueMatchName);
        leagueCount.setText(league.totalHitDesc);
        // String concatenation shows a rate of 62 as "62 %".
        hit.setText(league.totalHitRate + " %");
        // The recent-hit column shows bestHitRate.
        recentHit.setText(league.bestHitRate + " %");

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with id 0 neither logs the event nor navigates.
                if (league.leagueMatchId != 0 && league != null) {
                    GalaxyTracker.onEvent("Column", "红彩指数联赛详情页");
                    // If the fragment is detached, getActivity returns null and open returns
                    // without starting the page.
                    RelotteryIndexLeagueFragment.open(fragment.getActivity(), league.leagueMatchId);
                }
            }
        });
    }
}
