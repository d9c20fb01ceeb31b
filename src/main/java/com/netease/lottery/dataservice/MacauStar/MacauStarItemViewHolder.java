/*
 * Shows one match of the star index list as a row and decides where a tap on that row leads. The
 * list constructor takes an adapter and a fragment, and the league constructor takes a presenter
 * and a league fragment; each binds the annotated views and sets a click listener on the whole
 * row. bindData then fills the views from a MacauStarListModel and keeps that model. The click
 * listener reads the kept model to choose between the detail page, the login page or the adapter's
 * order handling.
 */
package com.netease.lottery.dataservice.MacauStar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.dataservice.MacauStar.LeagueDetail.MacauStarLeagueFragment;
import com.netease.lottery.dataservice.MacauStar.MacauStarDetailPage.MacauStarDetailNewFragment;
import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.MacauStarListModel;
import com.netease.lottery.util.UserUtils;
import com.netease.lottery.util.ImageLoader;
import com.netease.lottery.widget.recycleview.BaseViewHolder;

import com.netease.lottery.dataservice.MacauStar.LeagueDetail.MacauStarLeagueDetailPresenter;

public class MacauStarItemViewHolder extends BaseViewHolder<MacauStarListModel> implements View.OnClickListener {

    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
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
    @Bind(R.id.league_lable)
    TextView leagueLable;

    /**
     * Set by bindData and read by the click listeners; until the first bind it is null and taps
     * are ignored.
     */
    private MacauStarListModel listModel;
    /**
     * fragment and adapter are set only by the list constructor, and presenter and leagueFragment
     * only by the league constructor, so on any holder one pair stays null.
     */
    private MacauStarFragment fragment;
    private MacauStarLeagueDetailPresenter presenter;
    private MacauStarLeagueFragment leagueFragment;
    private MacauStarListAdapter adapter;


    /**
     * Only hands the view to the base class; it binds no view fields and sets no click listener,
     * so those fields stay null.
     */
    public MacauStarItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(MacauStarListModel data) {
        try {
            this.listModel = data;
            //设置 星星的个数
            ratingBar.setRating(listModel.star);
            //比赛时间
            match_date.setText(listModel.matchTime);
            //比赛类型
            league_name.setText(listModel.leagueMatch);
            //主队
            home_name.setText(listModel.homeName);
            //联赛标签
            leagueLable.setText(listModel.leagueMatchLable);
            // 加载头像
            ImageLoader.load(Lottery.getContext(), listModel.homeIcon, home_icon, R.mipmap.competition_logo_114);
            //客队
            guest_name.setText(listModel.guestName);
            // 加载头像
            ImageLoader.load(Lottery.getContext(), listModel.guestIcon, guest_icon, R.mipmap.competition_logo_114);
            // Statuses 1 and 2 show the lock state instead of a result, and every other value,
            // unknown ones included, falls to default and shows a result. For example, status 4
            // with scores 1 and 2 shows 已延期 and 1 : 2.
            switch (listModel.matchStatus) {
                //比赛状态  1未开始 2进行中 3已结束 4已延期 5已取消
                case 1:
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_no_start));
                    match_status.setText("未开始");
                    score.setText("VS");
                    //是否锁定   0未锁定  1已锁定
                    if (listModel.isLock == 0) {
                        macau_star.setVisibility(View.VISIBLE);
                        is_win_status.setVisibility(View.GONE);
                    } else if (listModel.isLock == 1) {
                        macau_star.setVisibility(View.GONE);
                        is_win_status.setVisibility(View.VISIBLE);
                        // The text is cleared so that a 黑 or 红 label from an earlier bind does not
                        // cover the lock image set as the background.
                        is_win_status.setText("");
                        is_win_status.setBackgroundResource(R.mipmap.macau_star_lock);
                    }
                    break;
                //进行中
                case 2:
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_in_process));
                    match_status.setText("进行中");
                    // Scores are joined as home : guest, so 2 and 1 give 2 : 1.
                    score.setText(listModel.homeScore + " : " + listModel.guestScore);
                    //是否锁定   0未锁定  1已锁定
                    if (listModel.isLock == 0) {
                        macau_star.setVisibility(View.VISIBLE);
                        is_win_status.setVisibility(View.GONE);
                    } else if (listModel.isLock == 1) {
                        macau_star.setVisibility(View.GONE);
                        is_win_status.setVisibility(View.VISIBLE);
                        is_win_status.setText("");
                        is_win_status.setBackgroundResource(R.mipmap.macau_star_lock);
                    }
                    break;
                //已结束、已延期、已取消及其他状态
                default:
                    // A status outside 3 to 5 sets no text and keeps whatever the view last
                    // showed, but it still gets the finished color.
                    if (listModel.matchStatus == 3) {
                        match_status.setText("已结束");
                    } else if (listModel.matchStatus == 4) {
                        match_status.setText("已延期");
                    } else if (listModel.matchStatus == 5) {
                        match_status.setText("已取消");
                    }
                    match_status.setTextColor(match_status.getResources().getColor(R.color.status_text_finish));
                    //显示比分
                    score.setText(listModel.homeScore + " : " + listModel.guestScore);
                    macau_star.setVisibility(View.GONE);
                    is_win_status.setVisibility(View.VISIBLE);

                    //是否胜利   0否 1是
                    if (listModel.isWin == 0) {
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

    @Override
    public void onClick(View view) {
    }

    public MacauStarItemViewHolder(MacauStarListAdapter adapter, final MacauStarFragment fragment, View itemView) {
        super(itemView);
        // Binding must happen before any bindData call, because bindData writes to these fields.
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.fragment = fragment;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listModel != null) {
                    // Finished matches open the detail page whether or not they are locked,
                    // because this check comes before the lock check.
                    if (listModel.matchStatus == 3) {
                        MacauStarDetailNewFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-五星指数", ""), listModel.matchInfoId);
                    } else if (listModel.isLock == 1) {   //1  锁定状态
                        // For a locked row, a logged-in user is handed to the adapter's order
                        // handling; otherwise the login page opens with link info whose second
                        // value is 1.
                        if (UserUtils.isLogin()) {//登陆
                            adapter.handleOrderStatus();
                        } else {//未登陆
                            LoginActivity.startWithLink(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("", "1"));
                        }
                    } else {
                        MacauStarDetailNewFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-五星指数", ""), listModel.matchInfoId);
                    }
                }
            }
        });
    }

    /**
     * Unlike the list constructor, this one gives a locked, unfinished row no action when it is
     * tapped.
     */
    public MacauStarItemViewHolder(MacauStarLeagueDetailPresenter view, final MacauStarLeagueFragment fragment, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.presenter = view;
        this.leagueFragment = fragment;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listModel != null) {
                    if (listModel.matchStatus == 3) {
                        MacauStarDetailNewFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-五星指数", ""), listModel.matchInfoId);
                    } else if (listModel.isLock != 1) {
                        MacauStarDetailNewFragment.start(fragment.getActivity(), fragment.getPageInfo().createLinkInfo("赛事详情页-模型-五星指数", ""), listModel.matchInfoId);
                    }
                }
            }
        });
    }
}
