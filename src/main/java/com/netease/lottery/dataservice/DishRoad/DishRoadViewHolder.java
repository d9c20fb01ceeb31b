/*
 * Renders one row of the 盘路榜 list from a DishRoadListModel and opens the match page on tap. The
 * constructor binds the annotated views through ButterKnife and registers the row as its own click
 * listener. bind stores the model and fills the team, match, streak and break-chance views.
 * onClick later reads that stored model to launch CompetitionMainFragment with its matchInfoId.
 */
package com.netease.lottery.dataservice.DishRoad;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.model.DishRoadListModel;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

class DishRoadViewHolder extends BaseViewHolder<DishRoadListModel> implements View.OnClickListener {

    @Bind(R.id.dish_road_team_name)
    TextView mTeamName; // 队伍名
    @Bind(R.id.dish_road_beyond_history)
    ImageView mBeyondHistory; // 已经超越历史
    @Bind(R.id.dish_road_match_time)
    TextView mMatchTime; // 比赛时间
    @Bind(R.id.dish_road_league_name)
    TextView mLeagueName; // 比赛名
    @Bind(R.id.dish_road_home_team)
    TextView mHomeTeam; // 主队
    @Bind(R.id.dish_road_guest_team)
    TextView mGuestTeam; // 客队
    @Bind(R.id.dish_road_continuous_spieltag_num)
    TextView mContinuousSpieltagNum; // 连续比赛个数
    @Bind(R.id.dish_road_continuous_spieltag)
    TextView mContinuousSpieltag; // 连续比赛分类：连赢/连输
    @Bind(R.id.dish_road_history_num)
    TextView mHistoryNum; // 历史最大数
    @Bind(R.id.dish_road_history)
    TextView mHistory; // 历史分类
    @Bind(R.id.dish_road_break_possibility)
    TextView mBreakPossibility; // 打破的几率 -/2%
    @Bind(R.id.dish_road_break_possibility_percent)
    TextView mBreakPossibilityPercent; // 打穿的 %

    /**
     * Holds the last model passed to bind, for onClick to use; it stays null until the first bind.
     */
    private DishRoadListModel data;

    private DishRoadPresenter presenter;

    private DishRoadFragment fragment;

    public DishRoadViewHolder(DishRoadFragment fragment, DishRoadPresenter presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        this.fragment = fragment;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(DishRoadListModel data) {
        // Any null in the nested objects, for example appMatchInfoVo.leagueMatch, throws inside
        // this try. The exception is only printed, and the views after the failing line keep their
        // previous content.
        try {
            // Stored first, so a click still finds the model even when a later line throws.
            this.data = data;
            mTeamName.setText(data.teamHistoryGradeStatsVo.teamName);
            mMatchTime.setText(data.appMatchInfoVo.matchTime);
            mLeagueName.setText(data.appMatchInfoVo.leagueMatch.leagueName);
            mHomeTeam.setText(data.appMatchInfoVo.homeTeam.teamName);
            mGuestTeam.setText(data.appMatchInfoVo.guestTeam.teamName);
            mContinuousSpieltagNum.setText(data.teamHistoryGradeStatsVo.continuousSpieltag + "");
            // Reset on every bind because rows are reused: without it, a badge shown for one team
            // would carry over to the next.
            mBeyondHistory.setVisibility(View.GONE);
            // continuousType 0 is a win streak compared against historyWin, and 1 is a losing
            // streak compared against historyLose. For example, continuousSpieltag 5 against
            // historyWin 4 shows the badge, while 4 against 4 does not. Any other type leaves
            // these three texts as the previous bind set them.
            if (data.teamHistoryGradeStatsVo.continuousType == 0) {
                mContinuousSpieltag.setText("连赢");
                mHistoryNum.setText(data.teamHistoryGradeStatsVo.historyWin + "");
                mHistory.setText("近3年");
                if (data.teamHistoryGradeStatsVo.continuousSpieltag > data.teamHistoryGradeStatsVo.historyWin) {
                    mBeyondHistory.setVisibility(View.VISIBLE);
                }
            } else if (data.teamHistoryGradeStatsVo.continuousType == 1) {
                mContinuousSpieltag.setText("连输");
                mHistoryNum.setText(data.teamHistoryGradeStatsVo.historyLose + "");
                mHistory.setText("近3年");
                if (data.teamHistoryGradeStatsVo.continuousSpieltag > data.teamHistoryGradeStatsVo.historyLose) {
                    mBeyondHistory.setVisibility(View.VISIBLE);
                }
            }
            // A null or empty breakPossibility shows "-" and hides the percent view; any other
            // text is shown as given, with the percent view visible.
            if (!TextUtils.isEmpty(data.teamHistoryGradeStatsVo.breakPossibility)) {
                mBreakPossibility.setText(data.teamHistoryGradeStatsVo.breakPossibility);
                mBreakPossibilityPercent.setVisibility(View.VISIBLE);
            } else {
                mBreakPossibility.setText("-");
                mBreakPossibilityPercent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Stops if the fragment is no longer usable, before anything touches its activity or page
        // info.
        if (UserUtils.isFragmentInvalid(fragment)) return;
        // The launch needs a match ID, so rows without one ignore taps.
        if (data != null && data.appMatchInfoVo != null && data.appMatchInfoVo.matchInfoId != null) {
            CompetitionMainFragment.Companion.launch(fragment.getActivity(),
                    fragment.getPageInfo().createLinkInfo("盘路榜-列表", ""), data.appMatchInfoVo.matchInfoId, 1);
        }
    }
}
