/*
 * Builds the match header panel for a scheme detail page: league title, start time, status, both
 * teams with logos and score, and one bet row per play entry. The constructor stores its inputs,
 * then initView inflates and binds the views, fixes the root height, loads the score font and
 * calls bindData. The "more" click handler is attached after that. For a match with status 1 and
 * time still remaining, the view registers itself with the fragment as a CountdownListener.
 * getRemainingTime both returns the time left and rewrites the status text. Basketball shows the
 * home and guest sides swapped relative to football.
 */
package com.netease.lottery.scheme.viewholder.datapages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.SchemeDetailFragment;
import com.netease.lottery.scheme.view.bet.BetViewHolder;
import com.netease.lottery.util.ActivityUtil;
import com.netease.lottery.util.DateParser;
import com.netease.lottery.util.DensityUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 赛事信息对象 独立出来
 */
public class SchemeMatchInfoView extends LinearLayout implements SchemeDetailFragment.CountdownListener {

    @Bind(R.id.jcNum)
    TextView jcNumView;
    @Bind(R.id.jcNum_dividers)
    View jcNumDividersView;
    @Bind(R.id.league)
    TextView leagueView;
    @Bind(R.id.match_time)
    TextView matchTimeView;
    @Bind(R.id.match_status)
    TextView matchStatusView;
    @Bind(R.id.competition_layout)
    LinearLayout mCompetition;
    @Bind(R.id.left_name)
    TextView leftName;
    @Bind(R.id.left_logo)
    CircleImageView leftIcon;
    @Bind(R.id.match_score)
    TextView scoreView;
    @Bind(R.id.right_name)
    TextView rightName;
    @Bind(R.id.right_logo)
    CircleImageView rightIcon;

    @Bind(R.id.bet_view_holders)
    LinearLayout bet_view_holders;

    @Bind(R.id.look_more_match_tv)
    LinearLayout look_more_match_tv;

    @Bind(R.id.root_view)
    LinearLayout root_view;

    private Activity activity;
    private long matchStartTime;
    private SchemeDetailFragment fragment;

    private MatchModel matchModel;
    /**
     * Static and therefore shared by all instances. It is computed in the first initView while
     * still 0, then reused.
     */
    private static int teamNameMaxWidth = 0;//比赛队名(无图标)的最大宽度
    private int layoutHeight;//赛事信息高度

    public SchemeMatchInfoView(Activity ctx, MatchModel item,SchemeDetailFragment fragment, int height) {
        super(ctx);
        layoutHeight=height;
        this.matchModel = item;
        this.activity=ctx;
        this.fragment=fragment;
        initView();

        look_more_match_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tap opens the competition screen, passing the match id and 30, only while
                // the activity is alive and a model is present.
                if (!ActivityUtil.isActivityFinishing(activity) && matchModel != null) {
                    //查看更多赛事
                    CompetitionMainFragment.start(activity, matchModel.matchInfoId, 30);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        View view = inflate(activity, R.layout.fragment_scheme_match_info, this);
        ButterKnife.bind(this, view);

        //列表高度
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
        root_view.setLayoutParams(layoutParams);

        if (teamNameMaxWidth == 0) {
            Context ctx = view.getContext();
            // Half the screen width left after subtracting 188 dp (168 + 20). A 360 dp wide screen
            // gives (360 − 188) / 2 = 86 dp per team name.
            teamNameMaxWidth = (DensityUtil.screenWidth(ctx) - DensityUtil.dp2px(ctx, 168 + 20)) / 2;
        }
        scoreView.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/ALTGOT2N.TTF"));

        //绑定数据
        bindData();
    }

    private void bindData() {
        // A null model leaves every view as inflated and registers no countdown.
        if (matchModel == null) {
            return;
        }

        //time
        matchStartTime = DateParser.parseToMillis(matchModel.matchTimeAc);

        //update view
        updateMatchInfo();
        updateTeams();
        updatePlayInfo();
    }

    private void updateMatchInfo() {
        //title
        StringBuilder sb = new StringBuilder();
        // Only categories 1 and 2 get a prefix; any other category shows the league name alone.
        switch (matchModel.categoryId) {
            case 1:
                sb.append("[足] ");
                break;
            case 2:
                sb.append("[篮] ");
                break;
        }
        sb.append(matchModel.leagueName);
        leagueView.setText(sb.toString());

        //match time
        if (!TextUtils.isEmpty(matchModel.matchTimeAc) && matchModel.matchTimeAc.length() > 3) {
            // Drops the last three characters and turns dashes into dots, so a value shaped "A-B-C
            // x:y:z" becomes "A.B.C x:y". Values of three characters or fewer leave the time text
            // unchanged.
            String dateString = matchModel.matchTimeAc.substring(0, matchModel.matchTimeAc.length() - 3).replace('-', '.');
            matchTimeView.setText(dateString);
        }

        //match status
        if(matchModel.jcNum != null && !matchModel.jcNum.isEmpty()){
            jcNumView.setText(matchModel.jcNum);
            jcNumDividersView.setVisibility(View.VISIBLE);
        }
        switch (matchModel.matchStatus) {
            case 1:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setTextColor(0xFF65AFFF);
                // getRemainingTime also writes the countdown text, so the status shows a countdown
                // even when the remainder is 0. Only a positive remainder subscribes this view to
                // the fragment's countdown.
                if(getRemainingTime() > 0){
                    fragment.addCountdownListener(this);
                }
                break;
            case 2:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("进行中…");
                matchStatusView.setTextColor(activity.getResources().getColor(R.color.status_text_in_process));
                break;
            case 3:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已结束");
                matchStatusView.setTextColor(activity.getResources().getColor(R.color.status_text_finish));
                break;
            case 4:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已延期");
                matchStatusView.setTextColor(activity.getResources().getColor(R.color.status_text_delay));
                break;
            case 5:
                matchStatusView.setVisibility(View.VISIBLE);
                matchStatusView.setText("已取消");
                matchStatusView.setTextColor(activity.getResources().getColor(R.color.status_text_cancle));
                break;
            default:
                matchStatusView.setVisibility(View.GONE);
                break;
        }
    }

    private void updateTeams() {
        Context context = leftName.getContext();
        // Scores appear only for statuses 2 and 3; every other status shows "vs".
        boolean needShowScore = matchModel.matchStatus == 2 || matchModel.matchStatus == 3;
        String scoreText = "vs";
        // For basketball, the guest team goes on the left and the score reads guest:home, so
        // guestScore 98 and homeScore 101 give "98:101". Football puts the home team on the left
        // and reads home:guest.
        if (matchModel.categoryId == 2) {
            //篮球，交换左右队
            if (needShowScore) {
                //调整篮球的“主客分”显示顺序
                scoreText = matchModel.guestScore + ":" + matchModel.homeScore;
            }

            //left
            setTeamName(leftName, matchModel.guestTeam.teamName, false);
            // The border overlay is turned on exactly when the team's icon string is empty. Both
            // sides pass the same placeholder drawable to the loader.
            leftIcon.setBorderOverlay(TextUtils.isEmpty(matchModel.guestTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, matchModel.guestTeam.teamIcon, leftIcon, R.mipmap.competition_logo_114);

            //right
            setTeamName(rightName, matchModel.homeTeam.teamName, false);
            rightIcon.setBorderOverlay(TextUtils.isEmpty(matchModel.homeTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, matchModel.homeTeam.teamIcon, rightIcon, R.mipmap.competition_logo_114);
        } else {
            if (needShowScore) {
                scoreText = matchModel.homeScore + ":" + matchModel.guestScore;
            }

            //left
            setTeamName(leftName, matchModel.homeTeam.teamName, false);
            leftIcon.setBorderOverlay(TextUtils.isEmpty(matchModel.homeTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, matchModel.homeTeam.teamIcon, leftIcon, R.mipmap.competition_logo_114);

            //right
            setTeamName(rightName, matchModel.guestTeam.teamName, false);
            rightIcon.setBorderOverlay(TextUtils.isEmpty(matchModel.guestTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, matchModel.guestTeam.teamIcon, rightIcon, R.mipmap.competition_logo_114);
        }
        // A basketball score shown for status 2 or 3 uses size 30. Every other case, including
        // "vs", uses 40.
        if (matchModel.categoryId == 2 && needShowScore) {
            //调整篮球的“主客分”字体大小
            scoreView.setTextSize(30f);
        } else {
            scoreView.setTextSize(40f);
        }
        scoreView.setText(scoreText);

        //设置跳转到赛事
        mCompetition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                GalaxyTracker.trackEvent("Contentpage", "文章页赛事入口");
                // A tracking event is sent before the competition screen opens with the match id
                // and 0.
                CompetitionMainFragment.start(context, matchModel.matchInfoId, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void updatePlayInfo() {
        try {
            // Any exception while building rows is logged, and rows added before it are kept. The
            // container is cleared only when there is at least one entry, so an empty list leaves
            // earlier rows in place.
            int playNum = matchModel.playVoList.size();
            if (playNum > 0) {

                //每次更新前都要清空
                bet_view_holders.removeAllViews();

                //填充玩法列表
                for (int i = 0; i < playNum; i++) {
                    BetViewHolder item = new BetViewHolder();
                    // Each BetViewHolder creates its view for the category against the container.
                    // The view is added, then bound with the play entry, the match and the row
                    // index.
                    View view = item.createView(matchModel.categoryId, bet_view_holders);
                    bet_view_holders.addView(view);
                    item.bindData(matchModel.playVoList.get(i), matchModel, i);
                }
            }
        } catch (Exception ex) {
            LogUtil.error("MatchViewHolder", "updatePlayInfo", ex);
        }
    }

    /**
     * Tries text size 15, then 14. If the name is still wider than the limit, it trims the name
     * with a ".." suffix until it fits. A null name is treated as empty. hasIcon would subtract 22
     * dp (11 × 2) from the limit, but every caller here passes false.
     */
    private void setTeamName(TextView view, String name, boolean hasIcon) {
        // A missing name is measured and shown as empty.
        if (name == null) {
            name = "";
        }
        Context ctx = leftName.getContext();
        int maxWidth = hasIcon ? teamNameMaxWidth - DensityUtil.dp2px(ctx, 11 * 2) : teamNameMaxWidth;
        view.setTextSize(15f);
        Paint paint = view.getPaint();
        float textWidth = paint.measureText(name);
        if (textWidth > maxWidth) {
            view.setTextSize(14f);
            textWidth = paint.measureText(name);
        }
        if (textWidth > maxWidth) {
            String temp = null;
            // The first pass drops one character and adds "..", so "Abcdef" becomes "Abcde..".
            // Later passes drop three characters (the two dots plus one more) and add ".." again,
            // so "Abcde.." becomes "Abcd..", one real character shorter each round. Widths here
            // are measured at size 14.
            while (textWidth > maxWidth) {
                if (temp == null) {
                    temp = name.substring(0, name.length() - 1);
                } else {
                    temp = temp.substring(0, temp.length() - 3);
                }
                temp += "..";
                textWidth = paint.measureText(temp);
            }
            view.setText(temp);
        } else {
            view.setText(name);
        }
    }

    @Override
    public long getRemainingTime() {
        long timeRem = matchStartTime - System.currentTimeMillis();
        // A negative remainder is clamped to 0, so once the start time has passed the text shows a
        // zero countdown and 0 is returned.
        timeRem = timeRem <= 0 ? 0 : timeRem;
        matchStatusView.setText("距开始  "+ActivityUtil.formatCountdown(timeRem));
        return timeRem ;
    }

}
