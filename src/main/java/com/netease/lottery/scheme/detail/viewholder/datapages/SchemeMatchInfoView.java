/*
 * Shows one match inside a scheme's detail page: league, kickoff time, jcNum, status, both teams
 * with logos and score, plus one BetResultView per play. The constructor inflates the layout,
 * binds views, sizes the root to the given height and then fills everything from the MatchModel
 * through bindMatchInfo, bindTeams and updatePlayInfo. Team names are shrunk or cut with ".." to
 * fit a width shared by all instances. Two click targets open the match page, and getRemainingTime
 * recomputes the countdown from the stored kickoff time and writes it into the status view.
 */
package com.netease.lottery.scheme.detail.viewholder.datapages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.galaxy.Analytics;
import com.netease.lottery.model.MatchModel;
import com.netease.lottery.scheme.detail.SchemeDetailFragment;
import com.netease.lottery.new_scheme.view.bet.BetResultView;
import com.netease.lottery.util.AppUtils;
import com.netease.lottery.util.DateUtil;
import com.netease.lottery.util.ScreenUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.widget.StatusTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the fragment's Countdown contract so the fragment can poll it for time left until
 * kickoff.
 */
public class SchemeMatchInfoView extends LinearLayout implements SchemeDetailFragment.Countdown {
    /**
     * Static, so it is computed once, by the first instance, from that instance's screen, and
     * reused by all later ones.
     */
    private static int textMaxWidth;
    private Activity activity;
    private MatchModel match;
    private SchemeDetailFragment detailFragment;
    private int itemHeight;

    /**
     * Kickoff time in epoch milliseconds, parsed once in bindMatch and read on every
     * getRemainingTime call.
     */
    private long matchStartTime;

    @Bind(R.id.jcNum)
    TextView jcNumView;
    @Bind(R.id.jcNum_dividers)
    View jcNumDividersView;
    @Bind(R.id.league)
    TextView leagueView;
    @Bind(R.id.match_time)
    TextView matchTimeView;
    @Bind(R.id.match_status)
    StatusTextView matchStatusView;
    @Bind(R.id.competition_layout)
    LinearLayout mCompetition;
    @Bind(com.netease.Lottomat.R.id.left_name)
    TextView leftName;
    @Bind(com.netease.Lottomat.R.id.left_logo)
    CircleImageView leftIcon;
    @Bind(R.id.match_score)
    TextView scoreView;
    @Bind(com.netease.Lottomat.R.id.right_name)
    TextView rightName;
    @Bind(com.netease.Lottomat.R.id.right_logo)
    CircleImageView rightIcon;
    @Bind(R.id.bet_view_holders)
    LinearLayout bet_view_holders;   //投注的linearlayout
    @Bind(R.id.look_more_match_tv)
    LinearLayout look_more_match_tv;   //查看更多比分的 按钮 和想出的箭头
    @Bind(R.id.root_view)
    LinearLayout root_view;

    public SchemeMatchInfoView(Activity activity, MatchModel match, SchemeDetailFragment detailFragment, int itemHeight) {
        super(activity);
        this.itemHeight = itemHeight;
        this.match = match;
        this.activity = activity;
        this.detailFragment = detailFragment;
        // Must run before the listener is attached, since look_more_match_tv is only bound inside
        // initView.
        initView();
        look_more_match_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lambda reads the constructor parameters, not the fields; the destroyed check
                // avoids launching from a dead activity.
                if (!AppUtils.isActivityDestroyed(activity) && match != null) {
                    CompetitionMainFragment.launch(activity, match.matchInfoId, 0);
                }
            }
        });
    }

    private void initView() {
        // Inflating with this as parent attaches the layout directly, and binding must follow so
        // the fields are non-null below.
        View view = inflate(activity, R.layout.fragment_scheme_match_info, this);
        ButterKnife.bind(this, view);

        // Forces the root row to the caller's itemHeight with full width, whatever the XML says.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, itemHeight);
        root_view.setLayoutParams(layoutParams);

        // A zero value means no instance has measured yet. Example: a 1080px screen at 3x density
        // gives (1080 - 564) / 2 = 258px.
        if(textMaxWidth==0){
            Context context = view.getContext();
            // half of the screen width left after the fixed 188dp
            textMaxWidth=(ScreenUtil.getScreenWidth(context)- ScreenUtil.dip2px(context,188f))/2;
        }

        // Loads the score typeface from assets on every construction.
        scoreView.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(),"fonts/ALTGOT2N.TTF"));
        bindMatch();
    }

    private void bindMatch() {
        // A null match leaves all views as inflated, with no text, listeners or plays.
        if (match == null) {
            return;
        }
        matchStartTime = DateUtil.parseTimeMillis(match.matchTimeAc);
        bindMatchInfo();
        bindTeams();
        updatePlayInfo();
    }

    private void bindMatchInfo() {
        String categoryName = "[ " + match.categoryName + " ] ";
        String leagueName = match.leagueName;
        leagueView.setText(categoryName + leagueName);
        // Drops the last three characters and turns dashes into dots, so a "yyyy-MM-dd HH:mm:ss"
        // value becomes "yyyy.MM.dd HH:mm". Values of three characters or fewer are skipped.
        if (!TextUtils.isEmpty(match.matchTimeAc) && match.matchTimeAc.length() > 3) {
            String subString = match.matchTimeAc.substring(0, match.matchTimeAc.length() - 3).replace('-', '.');
            matchTimeView.setText(subString);
        }
        // The divider is only ever made visible here, never hidden, so its default visibility
        // comes from the layout.
        if (match.jcNum != null && !match.jcNum.isEmpty()) {
            jcNumView.setText(match.jcNum);
            jcNumDividersView.setVisibility(VISIBLE);
        }
        matchStatusView.setStatus(match.matchStatus);
    }

    private void bindTeams() {
        Context context = leftName.getContext();
        // Only statuses 2 and 3 show the numeric score; every other status shows "vs".
        boolean finished = match.matchStatus == 2 || match.matchStatus == 3;
        String score = "vs";

        // category 2 lists the guest team first
        if (match.categoryId == 2) {
            if (finished) {
                score = match.guestScore + ":" + match.homeScore;
            }

            // Passing false means the full textMaxWidth is available to the name.
            setTeamName(leftName, match.guestTeam.teamName, false);
            // Turns the logo border overlay on exactly when there is no icon URL.
            leftIcon.setBorderOverlay(TextUtils.isEmpty(match.guestTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, match.guestTeam.teamIcon, leftIcon, R.mipmap.competition_logo_114);

            setTeamName(rightName, match.homeTeam.teamName, false);
            rightIcon.setBorderOverlay(TextUtils.isEmpty(match.homeTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, match.homeTeam.teamIcon, rightIcon, R.mipmap.competition_logo_114);
        } else {
            if (finished) {
                score = match.homeScore + ":" + match.guestScore;
            }

            setTeamName(leftName, match.homeTeam.teamName, false);
            leftIcon.setBorderOverlay(TextUtils.isEmpty(match.homeTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, match.homeTeam.teamIcon, leftIcon, R.mipmap.competition_logo_114);

            setTeamName(rightName, match.guestTeam.teamName, false);
            rightIcon.setBorderOverlay(TextUtils.isEmpty(match.guestTeam.teamIcon));
            ImageLoader.loadImageWithPlaceholder(context, match.guestTeam.teamIcon, rightIcon, R.mipmap.competition_logo_114);
        }
        // A finished category 2 match gets the smaller score size; all other combinations use 40.
        if ((match.categoryId == 2) && finished) {
            scoreView.setTextSize(30);
        } else {
            scoreView.setTextSize(40);
        }
        scoreView.setText(score);
        // Tapping the competition block opens the match page and records an analytics event.
        mCompetition.setOnClickListener((view -> onCompetitionClick(view)));
    }

    private void onCompetitionClick(View view) {
        CompetitionMainFragment.launch(activity, match.matchInfoId, 0);
        Analytics.trackEvent("Contentpage", "文章页赛事入口");
    }



    /**
     * Any exception here, including a null playVoList, is logged and swallowed, so the rest of the
     * card still shows.
     */
    private void updatePlayInfo() {
        try {
            int count = match.playVoList.size();
            // An empty list leaves existing children untouched; old views are removed only when
            // there is something new to add.
            if (count > 0) {
                bet_view_holders.removeAllViews();
                for (int i = 0; i < count; i++) {
                    BetResultView view = new BetResultView(bet_view_holders.getContext());
                    bet_view_holders.addView(view);
                    // Each view is attached before bindData and receives its index i in the list.
                    view.bindData(match.playVoList.get(i), match, i);
                }
            }
        } catch (Exception e) {
            LogUtil.error("MatchViewHolder", "updatePlayInfo", e);
        }
    }

    /**
     * Fits a name into textMaxWidth, minus 22dp when calcIconWidth is set. It first tries 15sp,
     * then one step down to 14sp, and cuts the text only if 14sp is still too wide.
     */
    private void setTeamName(TextView view, String teamName, boolean calcIconWidth) {
        // A missing name is measured and shown as empty.
        if (teamName == null) {
            teamName = "";
        }
        Context context = leftName.getContext();
        float maxWidth = textMaxWidth;
        if (calcIconWidth) {
            maxWidth -= ScreenUtil.dip2px(context, 22f);
        }
        float defaultSize = 15f;
        view.setTextSize(defaultSize);
        Paint paint = view.getPaint();
        float textWidth = paint.measureText(teamName);
        if (textWidth > maxWidth) {
            view.setTextSize(defaultSize - 1f);
            // getPaint reflects the size just set, so this measures at 14sp.
            textWidth = paint.measureText(teamName);
        }
        // shorten the name until it fits, ending it with ".."
        String truncated = null;
        // The first pass drops one character and appends "..". Later passes drop three characters
        // (the ".." plus one more) and re-append, e.g. "ABCDEF" gives "ABCDE.." then "ABCD.."
        // until the text fits.
        while (textWidth > maxWidth) {
            truncated = (truncated == null) ? teamName.substring(0, teamName.length() - 1) : truncated.substring(0, truncated.length() - 3);
            truncated = truncated + "..";
            textWidth = paint.measureText(truncated);
        }
        view.setText(truncated != null ? truncated : teamName);
    }

    @Override
    public long getRemainingTime() {
        long remainTime = matchStartTime - System.currentTimeMillis();
        remainTime = remainTime > 0 ? remainTime : 0;
        matchStatusView.setText("距开始  " + AppUtils.formatCountdown(remainTime));
        return remainTime;
    }
}
