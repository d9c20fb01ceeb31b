/*
 * Renders one match row of a scheme: league, time, sequence number, an optional any-nine marker,
 * match status, teams with score or "vs", the first bet play, and a hit or miss flag. bindData
 * stores the match and then runs bindMatchInfo, bindTeams and bindPlays in that order, each
 * reading the stored match. Tapping the row opens the match detail page through the owning
 * fragment. A static item width is computed once from the screen width and shared by all holders.
 */
package com.netease.lottery.scheme.detail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy.Analytics;
import com.netease.lottery.model.BaseModel;
import com.netease.lottery.model.BetItemModel;
import com.netease.lottery.model.BetModel;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.detail.SchemeDetailAdapter;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.new_scheme.view.bet.AnyNineBetView;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.ScreenUtil;
import com.netease.lottery.widget.StatusTextView;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

public class AnyNineOrWinningLotteryViewHolder extends BaseViewHolder<BaseModel> implements View.OnClickListener {

    private Context context;
    private final SchemeDetailAdapter adapter;
    private SchemeDetailFragment fragment;
    /**
     * Shared by all holders and computed only while it is still 0. With a 1080 px screen at
     * density 3, 188 dp is 564 px, giving (1080 - 564) / 2 = 258.
     */
    private static int itemWidth = 0;
    private MatchModel match;

    TextView isAnyNine;
    TextView seqNum;
    TextView leagueView;
    TextView matchTimeView;
    StatusTextView matchStatusView;
    TextView leftName;
    TextView scoreView;
    TextView rightName;
    AnyNineBetView anyNineBetView;
    ImageView hit_flag;

    public AnyNineOrWinningLotteryViewHolder(SchemeDetailFragment fragment, View view, SchemeDetailAdapter adapter) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        this.fragment = fragment;
        this.adapter = adapter;
        if (itemWidth == 0) {
            itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 188.0F)) / 2;
        }
    }

    @Override
    public void bindData(BaseModel model) {
        // Any other model is ignored and the row keeps its previous content.
        if (!(model instanceof MatchModel)) {
            return;
        }
        match = (MatchModel) model;

        bindMatchInfo();
        bindTeams();
        bindPlays();
    }

    private void bindMatchInfo() {
        leagueView.setText(match.leagueName);
        matchTimeView.setText(match.matchTime);
        seqNum.setText(String.valueOf(match.seqNum));
        // Only a value of 1 shows the marker; every other value hides it.
        if (match.isOptionalNine == 1) {
            isAnyNine.setVisibility(View.VISIBLE);
        } else {
            isAnyNine.setVisibility(View.GONE);
        }
        matchStatusView.setStatus(match.matchStatus);
    }

    private void bindTeams() {
        int showScore = 0;
        // Scores show only for statuses 2 and 3; any other status shows "vs".
        if (match.matchStatus == 2 || match.matchStatus == 3) {
            //显示比分
            showScore = 1;
        } else {
            showScore = 0;
        }
        String score = "vs";
        if (showScore != 0) {
            // For category 2, the guest comes first both in the score and on the left. For
            // example, guest 98 and home 102 show "98:102", with the guest team on the left. Every
            // other category puts the home side first.
            if (match.categoryId == 2) {
                // 篮球
                score = match.guestScore + ":" + match.homeScore;
            } else {
                score = match.homeScore + ":" + match.guestScore;
            }
        }
        if (match.categoryId == 2) {
            leftName.setText(match.guestTeam.teamName);
            rightName.setText(match.homeTeam.teamName);
        } else {
            leftName.setText(match.homeTeam.teamName);
            rightName.setText(match.guestTeam.teamName);

        }
        scoreView.setText(score);
        // The listener reads the field match when clicked, so a recycled row always opens the
        // match it was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("Contentpage", "赛事详情页入口（任九胜负彩）");
                CompetitionMainFragment.launch(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("内容区", ""), match.matchInfoId, 0);
            }
        });

    }

    private void bindPlays() {
        // Any exception in here is logged and swallowed, such as one from a null playVoList. The
        // bet view and the flag then keep whatever state they had.
        try {
            if (match.playVoList.size() > 0) {
                // Only the first play is shown, even when there are more.
                BetModel betModel = match.playVoList.get(0);
                anyNineBetView.setVisibility(View.VISIBLE);
                anyNineBetView.bindData(betModel, match);
                //是否命中展示
                Boolean isHit = computeHit(betModel, match);
                if (isHit == null) {
                    hit_flag.setVisibility(View.GONE);
                } else if (isHit) {
                    hit_flag.setVisibility(View.VISIBLE);
                    hit_flag.setImageResource(R.mipmap.hit_true);
                } else {
                    hit_flag.setVisibility(View.VISIBLE);
                    hit_flag.setImageResource(R.mipmap.hit_false);
                }
            } else {
                anyNineBetView.setVisibility(View.GONE);
                hit_flag.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.error("MatchViewHolder", "updatePlayInfo", e);
        }


    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Gives a result only for status 3 when the content is open: free, purchased == 1 or plock ==
     * 3. It returns true at the first recommended item that matched the result. It returns false
     * when recommended items exist but none matched, and null when there are none or the
     * conditions fail. For example, recommended A missed and B hit gives true; only A, missed,
     * gives false.
     */
    private Boolean computeHit(BetModel betModel, MatchModel match) {
        Boolean isHit = null;
        if (match.matchStatus == 3 && (match.isfree == true || match.purchased == 1 || match.plock == 3)) {
            for (BetItemModel betItemModel : betModel.itemVoList) {
                if (betItemModel.isRecommend == 1) {
                    if (betItemModel.isMatchResult == 1) {
                        return true;
                    } else {
                        isHit = false;
                    }
                }
            }
        }
        return isHit;
    }

}
