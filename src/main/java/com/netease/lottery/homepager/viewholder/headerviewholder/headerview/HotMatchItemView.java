/*
 * Shows one hot match as a row and opens that match's detail page when tapped. The constructors
 * inflate the item layout into this view and bind its fields. bindMatch then stores the model and
 * fills the status, league and time, team icons and names, and score. The click handler reads the
 * stored model, so a tap before bindMatch has no match to open.
 */
package com.netease.lottery.homepager.viewholder.headerviewholder.headerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.competition.details.CompetitionMainFragment;
import com.netease.lottery.model.HomeMatchModel;
import com.netease.lottery.util.DateUtil;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 提供单场热度比赛信息展示
 */
public class HotMatchItemView extends LinearLayout {


    ConstraintLayout mRootView;
    TextView mLeagueNameAndTimeTV;
    TextView mMatchStatusTV;
    TextView mMatchScoreTV;
    CircleImageView mLeftTeamIconImg;
    CircleImageView mRightTeamIconImg;
    TextView mLeftTeamNameTv;
    TextView mRightTeamNameTv;


    private Context context;
    private View contentView;

    private HomeMatchModel matchModel;


    public HotMatchItemView(Context context) {
        this(context, null);
    }

    public HotMatchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotMatchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void initView() {
        // With attachToRoot true, inflate returns this view itself, so contentView is the whole
        // item and the click listener covers all of it.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_hot_match_item, this, true);
        ButterKnife.bind(this, this);
        contentView.setOnClickListener(v->{
            onItemClick(v);
        });
    }
    private void onItemClick(View v){
        try {
            // A tap before bindMatch (matchModel is null) or a context that is not an Activity
            // throws here. The error is caught and only logged, so nothing opens.
            CompetitionMainFragment.start((Activity) context, matchModel.matchInfoId, 0);
        } catch (Exception e) {
            LogUtil.error("error", e.getLocalizedMessage());
        }
    }

    public void bindMatch(HomeMatchModel matchModel) {
        // A null model returns without touching the views or the stored model.
        if (matchModel == null) {
            return;
        }
        this.matchModel = matchModel;
        // Status 1, 2 or 3 sets the badge text, colour and background, and 1 and 2 also set the
        // root background. Any other value leaves these views as they were.
        switch (this.matchModel.matchStatus) {
            case 1:
                mMatchStatusTV.setText("未开始");
                mMatchStatusTV.setTextColor(context.getResources().getColor(R.color.vest_status_no_start));
                mMatchStatusTV.setBackground(context.getResources().getDrawable(R.drawable.bg_hot_match_status));
                mRootView.setBackgroundResource(R.mipmap.bg_hot_match_no_start);
                break;
            case 2:
                mMatchStatusTV.setText("进行中");
                mMatchStatusTV.setTextColor(context.getResources().getColor(R.color.vest_status_in_process));
                mMatchStatusTV.setBackground(context.getResources().getDrawable(R.drawable.bg_hot_match_status));
                mRootView.setBackgroundResource(R.mipmap.bg_hot_match_in_process);
                break;
            case 3:
                mMatchStatusTV.setText("已结束");
                mMatchStatusTV.setTextColor(context.getResources().getColor(R.color.vest_status_finish));
                mMatchStatusTV.setBackground(context.getResources().getDrawable(R.drawable.bg_hot_match_status));
                break;
        }
        // Without leagueMatch, the league and time line is left unchanged. Otherwise the text is
        // [categoryName] followed by leagueName, a space, the formatted time and matchTime
        // appended directly.
        if (this.matchModel.leagueMatch != null) {
            mLeagueNameAndTimeTV.setText("[" + this.matchModel.categoryName + "]" + this.matchModel.leagueMatch.leagueName + " " + DateUtil.formatDate(this.matchModel.time) + this.matchModel.matchTime);
        }

        // The score font is read from the assets on every bind; createFromAsset throws if the file
        // is absent.
        Typeface typeFaceOne = Typeface.createFromAsset(Lottery.getContext().getAssets(),
                "fonts/ALTGOT2N.TTF");
        mMatchScoreTV.setTypeface(typeFaceOne);

        // 彩种 2 时客队在左、主队在右
        if (this.matchModel.lotteryCategoryId == 2L) {
            // A null team leaves that side's icon and name as they were.
            if (this.matchModel.guestTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, this.matchModel.guestTeam.teamIcon, mLeftTeamIconImg, R.mipmap.competition_logo_75);
                mLeftTeamNameTv.setText(this.matchModel.guestTeam.teamName);
            }

            if (this.matchModel.homeTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, this.matchModel.homeTeam.teamIcon, mRightTeamIconImg, R.mipmap.competition_logo_75);
                mRightTeamNameTv.setText(this.matchModel.homeTeam.teamName);
            }
            // Only an in-progress match shows a score, with the guest first here, so guestScore 1
            // and homeScore 3 give 1:3. Every other status, finished included, shows VS.
            if (this.matchModel.matchStatus == 2) {
                mMatchScoreTV.setText(this.matchModel.guestScore + ":" + this.matchModel.homeScore);
            } else {
                mMatchScoreTV.setText("VS");
            }

        } else {
            // Every category other than 2 puts the home team on the left and the guest on the
            // right.
            if (this.matchModel.guestTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, this.matchModel.guestTeam.teamIcon, mRightTeamIconImg, R.mipmap.competition_logo_75);
                mRightTeamNameTv.setText(this.matchModel.guestTeam.teamName);
            }

            if (this.matchModel.homeTeam != null) {
                ImageLoader.loadImageNoAnimWithPlaceholder(context, this.matchModel.homeTeam.teamIcon, mLeftTeamIconImg, R.mipmap.competition_logo_75);
                mLeftTeamNameTv.setText(this.matchModel.homeTeam.teamName);
            }


            // Home score first here, so the same 1 and 3 give 3:1.
            if (this.matchModel.matchStatus == 2) {
                mMatchScoreTV.setText(this.matchModel.homeScore + ":" + this.matchModel.guestScore);
            } else {
                mMatchScoreTV.setText("VS");
            }
        }
    }
}
