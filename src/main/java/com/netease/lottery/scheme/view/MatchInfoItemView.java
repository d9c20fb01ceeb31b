/*
 * Builds one row describing a single match. The constructor stores the match, the viewer's team id
 * and a category id, inflates item_match_info into itself, binds its TextViews and fills them in
 * one pass. The category decides which side each team is drawn on, and the team id decides which
 * name is highlighted. bindData runs only during construction, so new data needs a new view.
 */
package com.netease.lottery.scheme.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.model.MatchMeetingModel;
import com.netease.lottery.util.ActivityUtil;

/**
 * 单场比赛的信息view
 */

public class MatchInfoItemView extends LinearLayout {
    @Bind(R.id.match_time)
    TextView match_time;
    @Bind(R.id.league_name)
    TextView league_name;
    @Bind(R.id.left_name)
    TextView leftName;
    @Bind(R.id.score_tv)
    TextView score_tv;
    @Bind(R.id.right_name)
    TextView rightName;
    @Bind(R.id.odds_tv)
    TextView odds_tv;
    @Bind(R.id.win_result_tv)
    TextView win_result_tv;
    private MatchMeetingModel matchMeeting;
    private Context context;
    private int categoryId;
    private long teamId;

    /**
     * Fields are assigned before initView because bindData reads them during construction. A null
     * matchMeeting leaves every text at the layout's defaults.
     */
    public MatchInfoItemView(Context context, MatchMeetingModel matchMeeting, long teamId, int categoryId) {
        super(context);
        this.context = context;
        this.teamId = teamId;
        this.categoryId = categoryId;
        this.matchMeeting = matchMeeting;
        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.item_match_info,this);
        ButterKnife.bind(this, rootView);//开启注解ButterKnife
        bindData();
    }

    private void bindData() {
        if (matchMeeting != null) {
            if (!TextUtils.isEmpty(matchMeeting.matchTime)) {
                // Expects a two-digit year: "17-05-20" splits into three parts and shows "2017"
                // above "05.20". Any other part count leaves the time text unchanged.
                String[] dateStr = matchMeeting.matchTime.split("-");
                if (dateStr.length == 3) {
                    match_time.setText("20" + dateStr[0] + "\n" + dateStr[1] + "." + dateStr[2]);
                }
            }
            league_name.setText(matchMeeting.leagueMatchName);
            // Category 1 shows home on the left and the score as home:guest. When teamId equals
            // homeId the left name gets the highlight colour and the right name the plain one; a
            // guestId match does the reverse.
            if (categoryId == 1){
                if(matchMeeting.homeId == this.teamId){
                    leftName.setTextColor(0xffa88575);
                    rightName.setTextColor(0xff333333);
                }else if(matchMeeting.guestId == this.teamId){
                    rightName.setTextColor(0xffa88575);
                    leftName.setTextColor(0xff333333);
                }
                leftName.setText(matchMeeting.homeName);
                score_tv.setText(matchMeeting.homeScore + ":" + matchMeeting.guestScore);
                rightName.setText(matchMeeting.guestName);
            }else if (categoryId == 2){
                if(matchMeeting.homeId == this.teamId){
                    rightName.setTextColor(0xffa88575);
                    leftName.setTextColor(0xff333333);
                }else if(matchMeeting.guestId == this.teamId){
                    leftName.setTextColor(0xffa88575);
                    rightName.setTextColor(0xff333333);
                }
                rightName.setText(matchMeeting.homeName);
                score_tv.setText(matchMeeting.guestScore + ":" + matchMeeting.homeScore);
                leftName.setText(matchMeeting.guestName);
            }
            // Without a handicap the odds text shows "一" as a placeholder.
            if(matchMeeting.handicap != null){
                odds_tv.setText(ActivityUtil.formatHandicap(matchMeeting.handicap.toString()));
            }else {
                odds_tv.setText("一");
            }

            // status is boxed, so null hides the result. Values 0, 1 and 2 show 赢, 输 or 走, each in
            // its own colour; any other value makes the text visible with its previous content.
            if(matchMeeting.status != null){
                win_result_tv.setVisibility(VISIBLE);
                if(matchMeeting.status == 0){
                    win_result_tv.setText("赢");
                    win_result_tv.setTextColor(0xff68bda8);
                }else if(matchMeeting.status == 1){
                    win_result_tv.setText("输");
                    win_result_tv.setTextColor(0xffff2222);
                }else if(matchMeeting.status == 2){
                    win_result_tv.setText("走");
                    win_result_tv.setTextColor(0xff65afff);
                }
            }else{
                win_result_tv.setVisibility(GONE);
                win_result_tv.setText("");
            }

        }
    }

}
