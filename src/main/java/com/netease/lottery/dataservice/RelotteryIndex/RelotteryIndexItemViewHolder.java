/*
 * Shows one match row of an index list and decides what a tap on that row does. Each full
 * constructor binds the row's views and sets a click listener on the whole item view. That
 * listener reads the model stored by bindData, so a tap before the first bind does nothing. In the
 * main list, a tap opens the match detail page, the login screen or the adapter's subscribe flow,
 * depending on match status, the lock flag and login state. The league-list variant only opens the
 * detail page and ignores taps on locked rows that have not finished. bindData fills texts,
 * colors, icons and the result badge from the match status, the lock flag and the win flag.
 */
package com.netease.lottery.dataservice.RelotteryIndex;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.dataservice.RelotteryIndex.EloDetailPage.EloDetailPageFragment;
import com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail.RelotteryIndexLeagueFragment;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.RelotteryIndexListModel;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail.RelotteryIndexLeagueDetailPresenter;

public class RelotteryIndexItemViewHolder extends BaseViewHolder<RelotteryIndexListModel> implements View.OnClickListener {


    @Bind(R.id.macau_star)
    LinearLayout macau_star;
    @Bind(R.id.match_date)
    TextView match_date;
    @Bind(R.id.match_status)
    TextView match_status;
    @Bind(R.id.vLeagueName)
    TextView league_name;
    @Bind(R.id.home_name)
    TextView home_name;
    @Bind(R.id.home_icon)
    ImageView home_icon;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.guest_icon)
    ImageView guest_icon;
    @Bind(R.id.guest_name)
    TextView guest_name;
    @Bind(R.id.is_win_status)
    TextView is_win_status;
    @Bind(R.id.betgoodtime_img)
    ImageView betGoodTimeImg;
    @Bind(R.id.betgoodtime_tv)
    TextView betGoodTimeTV;
    @Bind(R.id.league_lable)
    TextView leagueLable;

    /**
     * Set by bindData and read by both click listeners at tap time, so a tap always acts on the
     * latest bound row; it is null until the first bind.
     */
    private RelotteryIndexListModel model;
    /**
     * Only one pair of these fields is set, depending on the constructor: fragment and listAdapter
     * by the list constructor, leagueFragment and adapter by the league constructor; the other
     * pair stays null.
     */
    private RelotteryIndexLeagueFragment leagueFragment;
    private RelotteryIndexFragment fragment;
    private RelotteryIndexListAdapter listAdapter;
    private RelotteryIndexLeagueDetailPresenter adapter;

    /**
     * Binds no views and sets no click listener, so the view fields stay null with this
     * constructor.
     */
    public RelotteryIndexItemViewHolder(View itemView) {
        super(itemView);
    }

    public RelotteryIndexItemViewHolder(RelotteryIndexListAdapter adapter, RelotteryIndexFragment fragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        listAdapter = adapter;
        this.fragment = fragment;
        // The listener captures the fragment and adapter passed to this constructor, but it reads
        // model only when a tap happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) {
                    return;
                }
                // A finished match (status 3) opens the detail page whatever its lock flag is, so
                // a locked match can still be viewed once it is over.
                if (model.matchStatus ==3) {
                    EloDetailPageFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-红彩指数", ""), model.matchInfoId);
                    return;
                }
                // A locked match that has not finished asks for login when the user is signed out;
                // when the user is signed in, the tap goes to the list adapter's subscribe handler
                // and no page opens.
                if (model.isLock == 1) {
                    if (!UserUtils.isLogin()) {
                        LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "2"));
                        return;
                    } else {
                        listAdapter.onSubscribeClick();
                    }

                } else {
                    EloDetailPageFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-红彩指数", ""), model.matchInfoId);

                }

            }
        });
    }


    public RelotteryIndexItemViewHolder(RelotteryIndexLeagueDetailPresenter adapter, RelotteryIndexLeagueFragment leagueFragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.leagueFragment = leagueFragment;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model == null) return;
                // Same status-3 rule as the main list, but a locked match that has not finished
                // does nothing here: there is no login or subscribe step.
                if (model.matchStatus == 3) {
                    EloDetailPageFragment.start(leagueFragment.getActivity(), leagueFragment.getPageInfo().createLinkInfo("赛事详情页-模型-红彩指数", ""), model.matchInfoId);
                } else if (model.isLock != 1) {
                    EloDetailPageFragment.start(leagueFragment.getActivity(), leagueFragment.getPageInfo().createLinkInfo("赛事详情页-模型-红彩指数", ""), model.matchInfoId);

                }

            }
        });
    }

    /**
     * Empty; taps are handled by the anonymous listener each constructor sets on the item view.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void bindData(RelotteryIndexListModel model) {
        // Any exception while binding is only printed, which can leave the row partly filled with
        // values from the model it showed before.
        try {
            this.model = model;
            // isBetGoodTime 1 gives the selected heart and red text; any other value gives the
            // unselected heart and gray text. Both branches set image, text and color, so a
            // recycled row never keeps the old state.
            if (model.isBetGoodTime == 1) {
                betGoodTimeImg.setImageResource(R.mipmap.heart_select);
                betGoodTimeTV.setText("适合投注");
                betGoodTimeTV.setTextColor(Color.rgb(249, 97, 84));
            } else {
                betGoodTimeImg.setImageResource(R.mipmap.heart_unselect);
                betGoodTimeTV.setText("时机未到");
                betGoodTimeTV.setTextColor(Color.rgb(153, 153, 153));
            }
            match_date.setText(this.model.matchTime);
            league_name.setText(this.model.leagueMatch);
            home_name.setText(this.model.homeName);
            // A label such as "A" is shown as "(A)"; a null or empty label clears the text so a
            // recycled row does not show the previous label.
            if (!TextUtils.isEmpty(this.model.leagueMatchLable)) {
                leagueLable.setText("(" + this.model.leagueMatchLable + ")");
            } else {
                leagueLable.setText("");
            }
            ImageLoader.load(Lottery.getContext(), this.model.homeIcon, home_icon, R.mipmap.competition_logo_114);
            guest_name.setText(this.model.guestName);

            ImageLoader.load(Lottery.getContext(), this.model.guestIcon, guest_icon, R.mipmap.competition_logo_114);
            // Status 1 (not started) shows "VS" and the star row; status 2 (in progress) shows the
            // live score and hides the star row.
            switch (this.model.matchStatus) {
                case 1:
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_no_start));
                    match_status.setText("未开始");
                    score.setText("VS");
                    macau_star.setVisibility(View.VISIBLE);
                    // Only lock values 0 and 1 change the badge; any other value leaves
                    // is_win_status as the previous bind left it.
                    if (this.model.isLock == 0) {
                        is_win_status.setVisibility(View.GONE);
                    } else if (this.model.isLock == 1) {
                        is_win_status.setVisibility(View.VISIBLE);
                        is_win_status.setText("");
                        is_win_status.setBackgroundResource(R.mipmap.macau_star_lock);
                    }
                    break;
                case 2:
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_in_process));
                    match_status.setText("进行中");
                    score.setText(this.model.homeScore + " : " + this.model.guestScore);
                    macau_star.setVisibility(View.GONE);
                    if (this.model.isLock == 0) {
                        is_win_status.setVisibility(View.GONE);
                    } else if (this.model.isLock == 1) {
                        is_win_status.setVisibility(View.VISIBLE);
                        is_win_status.setText("");
                        is_win_status.setBackgroundResource(R.mipmap.macau_star_lock);
                    }
                    break;
                default:
                    // every other status is shown as a finished match with its result
                    if (this.model.matchStatus == 3) {
                        match_status.setText("已结束");
                    } else if (this.model.matchStatus == 4) {
                        match_status.setText("已延期");
                    } else if (this.model.matchStatus == 5) {
                        match_status.setText("已取消");
                    }
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_finish));
                    score.setText(this.model.homeScore + " : " + this.model.guestScore);
                    macau_star.setVisibility(View.GONE);
                    is_win_status.setVisibility(View.VISIBLE);
                    // isWin 0 shows the black badge on gray; any other value shows the red badge.
                    // Text and background are always set together, because the view is reused
                    // across rows.
                    if (this.model.isWin == 0) {
                        is_win_status.setText("黑");
                        is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_gray);
                    } else {
                        is_win_status.setText("红");
                        is_win_status.setBackgroundResource(R.drawable.shape_competition_project_status_red);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
