/*
 * Shows one row of the league distribution list: league name, total hit description and two
 * percentage values. Tapping the row opens the league detail screen. ButterKnife.bind fills the
 * fields in the constructor, and the fragment reference supplies the activity used for navigation.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueList;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.MacauStar.LeagueDetail.MacauStarLeagueFragment;
import com.netease.lottery.model.MacauStarLeagueInfoModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class MacauStarLeagueListViewHolder extends BaseViewHolder<MacauStarLeagueInfoModel> {

    @Bind(R.id.tv_leg_name)
    TextView leagueName;

    @Bind(R.id.tv_hit)
    TextView hit;
    @Bind(R.id.tv_league_count)
    TextView leagueCount;
    @Bind(R.id.tv_recent_hit)
    TextView recentHit;
    private MacauStarLeagueListFragment fragment;

    public MacauStarLeagueListViewHolder(View itemView, MacauStarLeagueListFragment fragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindData(final MacauStarLeagueInfoModel model) {
        if (model == null)
            return;
        itemView.getContext();
        leagueName.setText(model.leagueMatchName);
        leagueCount.setText(model.totalHitDesc);
        // Values are concatenated as they are, so a rate of 62.5 shows as "62.5 %".
        hit.setText(model.totalHitRate + " %");
        recentHit.setText(model.bestHitRate + " %");
        // Each bind installs a new listener, so a recycled row opens the league of its current
        // model. Rows with leagueMatchId 0 do nothing, and MacauStarLeagueFragment.start would
        // reject 0 as well.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果联赛编号为空，不让用户点击
                if (!(model.leagueMatchId == 0L) && model != null) {
                    MacauStarLeagueFragment.start(fragment.getActivity(),model.leagueMatchId);
                }
            }
        });
    }
}
