/*
 * Binds one RelotteryIndexLeagueRankScoreModel to a row of the rank-score list. ButterKnife fills
 * the four view fields in the constructor, and bindData writes the team name, rank, score and logo
 * into them. A tap on the row opens TeamDetailFragment for that team. The owning fragment is kept
 * so the click can read its activity and league match id at tap time.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.dataservice.RelotteryIndex.TeamDetail.TeamDetailFragment;
import com.netease.lottery.model.RelotteryIndexLeagueRankScoreModel;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

/**
 * 联赛等级分榜列表ViewHolder
 */
public class RelotteryIndexRankScoreListViewHolder extends BaseViewHolder<RelotteryIndexLeagueRankScoreModel> {
    @Bind(R.id.tv_name)
    TextView teamName;
    @Bind(R.id.tv_score)
    TextView teamScore;
    @Bind(R.id.tv_rank)
    TextView teamRank;
    @Bind(R.id.img_logo)
    ImageView teamLogo;


    private RelotteryIndexRankScoreListFragment fragment;

    public RelotteryIndexRankScoreListViewHolder(View itemView, RelotteryIndexRankScoreListFragment fragment) {
        super(itemView);
        // Binding in the constructor sets the @Bind fields before any bindData call.
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    @Override
    public void bindData(final RelotteryIndexLeagueRankScoreModel itemData) {
        // A null row is skipped, so a recycled holder keeps showing what it showed before.
        if (itemData == null) {
            return;
        }

        itemView.getContext();

        teamName.setText(itemData.team);
        // Appending an empty string turns the value into a String, so setText shows it as text
        // rather than treating an int as a resource id.
        teamRank.setText(itemData.rank + "");
        teamScore.setText(itemData.score+ "");
        // Uses the application context for loading, with R.mipmap.competition_logo_114 passed as
        // the default image.
        ImageLoader.load(Lottery.getAppContext(), itemData.teamIcon, teamLogo, R.mipmap.competition_logo_114);

        // The listener is replaced on every bind, so a recycled row opens the team it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamDetailFragment.start(fragment.getActivity(), fragment.getLeagueMatchId(),itemData.teamId);
            }
        });
    }
}
