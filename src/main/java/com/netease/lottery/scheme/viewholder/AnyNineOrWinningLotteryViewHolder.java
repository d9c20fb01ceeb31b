/*
 * Shows one match row of a scheme detail list for the any-nine or winning-lottery play. bindModel
 * accepts only a MatchModel and stores it in the shared matchModel field. It then fills the
 * header, the team names and score, and the bet view, in that order, and each of those steps reads
 * matchModel. Tapping the row opens the detail screen for the match that is currently bound.
 */
package com.netease.lottery.scheme.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.SchemeDetailAdapter;
import com.netease.lottery.scheme.view.bet.BetView;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.recycleview.RecycleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AnyNineOrWinningLotteryViewHolder extends RecycleViewHolder<BaseModel> implements View.OnClickListener {

    @Bind(R.id.isAnyNine)
    TextView isAnyNine; //任意九场标志

    @Bind(R.id.seqNum)
    TextView seqNum;    //场次

    @Bind(R.id.league)
    TextView leagueView;    // 联赛

    @Bind(R.id.match_time)
    TextView matchTimeView;// 时间

    @Bind(R.id.match_status)
    TextView matchStatusView;

    @Bind(R.id.left_name)
    TextView leftName;

    @Bind(R.id.right_name)
    TextView rightName;

    @Bind(R.id.match_score)
    TextView scoreView;

    @Bind(R.id.betview)
    BetView betView;

    private static int itemWidth = 0;
    private Context context;
    private MatchModel matchModel;
    private final SchemeDetailAdapter controller;

    public AnyNineOrWinningLotteryViewHolder(View itemView, SchemeDetailAdapter matchListController) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        controller = matchListController;
        // The value is static and is computed only by the first holder created; later holders skip
        // this because it is no longer 0. Example: on a 1080px-wide screen where dip2px turns
        // 188dp into 564px, itemWidth becomes (1080 - 564) / 2 = 258.
        if (itemWidth == 0) {
            itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 188.0F)) / 2;
        }
    }

    @Override
    public void bindModel(BaseModel model) {
        // Models of any other type are ignored, so the row keeps showing whatever it last bound.
        if (model instanceof MatchModel) {
            matchModel = (MatchModel) model;
            updateMatchInfo();
            updateTeams();
            updatePlayInfo();
        }
    }

    private void updateMatchInfo() {
        leagueView.setText(matchModel.leagueName);
        matchTimeView.setText(matchModel.matchTime);
        seqNum.setText(String.valueOf(matchModel.seqNum));
        // Rows are recycled, so the any-nine marker is set to visible or gone on every bind, not
        // only when isOptionalNine is 1.
        if (matchModel.isOptionalNine == 1) {
            isAnyNine.setVisibility(View.VISIBLE);
        } else {
            isAnyNine.setVisibility(View.GONE);
        }
        // Status codes 1 to 5 map to not started, in progress, finished, postponed and cancelled,
        // each with its own colour; any other value hides the status view. Each branch sets
        // visibility again because a recycled row may have hidden the view.
        switch (matchModel.matchStatus) {
            case 1:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("未开始");
                matchStatusView.setTextColor(context.getResources().getColor(R.color.status_text_no_start));
                break;
            case 2:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("进行中");
                matchStatusView.setTextColor(context.getResources().getColor(R.color.status_text_in_process));
                break;
            case 3:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已结束");
                matchStatusView.setTextColor(context.getResources().getColor(R.color.status_text_finish));
                break;
            case 4:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已延期");
                matchStatusView.setTextColor(context.getResources().getColor(R.color.status_text_delay));
                break;
            case 5:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已取消");
                matchStatusView.setTextColor(context.getResources().getColor(R.color.status_text_cancle));
                break;
            default:
                matchStatusView.setVisibility(View.GONE);
                break;

        }

    }

    private void updateTeams() {
        final Context context = leftName.getContext();
        final String score;
        // A score is shown only while the match is in progress (2) or finished (3); every other
        // status shows "vs".
        final boolean hasScore = matchModel.matchStatus == 2 || matchModel.matchStatus == 3;
        // Example: categoryId 2, status 3, guestScore 1 and homeScore 2 put the guest team on the
        // left, the home team on the right, and show "1:2". Any other category puts the home team
        // on the left and shows "2:1".
        if (matchModel.categoryId == 2) {    // category 2 shows the guest team first
            score = hasScore ? (matchModel.guestScore + ":" + matchModel.homeScore) : "vs";
            leftName.setText(matchModel.guestTeam.teamName);
            rightName.setText(matchModel.homeTeam.teamName);
        } else {
            score = hasScore ? (matchModel.homeScore + ":" + matchModel.guestScore) : "vs";
            leftName.setText(matchModel.homeTeam.teamName);
            rightName.setText(matchModel.guestTeam.teamName);
        }
        scoreView.setText(score);
        // Each bind replaces the previous listener. The listener reads the matchModel field when
        // it is clicked rather than when it is created, so it opens whichever match is bound at
        // that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                GalaxyTracker.onEvent("Contentpage", "赛事详情页入口（任九胜负彩）");
                CompetitionMainFragment.start(context,matchModel.matchInfoId,0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Passes each entry of playVoList, in list order, together with the match to the single
     * betView.
     */
    private void updatePlayInfo() {
        try {
            final int size = matchModel.playVoList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    betView.bindBet(matchModel.playVoList.get(i), matchModel);
                }
            }
        } catch (Exception e) {
            // Any exception is logged under the tag "MatchViewHolder" and swallowed, including one
            // caused by a null playVoList. The header and team fields already set therefore stay
            // on screen.
            LogUtil.error("MatchViewHolder", "updatePlayInfo", e);
        }
    }



    /**
     * Row taps are handled by the listener set in updateTeams; this method only makes the
     * instrumentation enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
