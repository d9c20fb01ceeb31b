/*
 * List row for one past match in the team detail: match time, home team, score, away team, and a
 * red or black result badge. The constructor has ButterKnife fill the @Bind text views from the
 * item view, and bindData copies the model's fields into them.
 */
package com.netease.lottery.dataservice.RelotteryIndex.TeamDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.model.RecommendHistoryModel;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class TeamDetailItemViewHolder extends BaseViewHolder<RecommendHistoryModel> implements View.OnClickListener {

    /**
     * These fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.team_detail_match_time)
    TextView teamDetailMatchTime;
    @Bind(R.id.team_detail_match_home)
    TextView teamDetailMatchHome;
    @Bind(R.id.team_detail_match_vs_score)
    TextView teamDetailMatchVSScore;
    @Bind(R.id.team_detail_match_away)
    TextView teamDetailMatchAway;
    @Bind(R.id.team_detail_match_is_win_status)
    TextView teamDetailMatchIsWinStatus;

    /**
     * Read by the item click listener.
     */
    private RecommendHistoryModel model;
    private TeamDetailAdapter adapter;
    private TeamDetailFragment fragment;

    public TeamDetailItemViewHolder(TeamDetailAdapter adapter, TeamDetailFragment fragment, View itemView) {
        super(itemView);
        // Binding has to happen before any bindData call; until then the text view fields are
        // null.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.fragment = fragment;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendHistoryModel current = model;
            }
        });
    }

    @Override
    public void bindData(RecommendHistoryModel model) {
        // A null model is ignored, leaving the row's previous texts in place.
        if (model == null) {
            return;
        }
        teamDetailMatchTime.setText(model.matchTime);
        teamDetailMatchHome.setText(model.home);
        // For example, homeScore 2 and awayScore 1 display as "2:1".
        teamDetailMatchVSScore.setText(model.homeScore + ":" + model.awayScore);
        teamDetailMatchAway.setText(model.away);

        // Only isWin 0 gives the gray "黑" badge; any other value, including negatives, gives the
        // red "红" badge.
        if (model.isWin == 0) {
            teamDetailMatchIsWinStatus.setText("黑");
            teamDetailMatchIsWinStatus.setBackgroundResource(R.drawable.shape_competition_project_status_gray);

        } else {
            teamDetailMatchIsWinStatus.setText("红");
            teamDetailMatchIsWinStatus.setBackgroundResource(R.drawable.shape_competition_project_status_red);

        }

    }

    @Override
    public void onClick(View view) {
    }
}
