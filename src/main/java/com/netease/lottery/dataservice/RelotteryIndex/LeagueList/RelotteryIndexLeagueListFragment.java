/*
 * Shows the league distribution list under a header row with three sortable columns. setupView
 * inflates the header, wires each clickable column area to a sort method followed by
 * presenter.loadData, places the presenter's list below layout_top and loads once. Each sort
 * method flips its own direction flag, stores a code from 1 to 6 in sortMode, draws an arrow on
 * one header and resets the other two to the neutral sort icon. getSortMode exposes the current
 * code, which starts at 5.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import com.netease.lottery.dataservice.RelotteryIndex.LeagueList.RelotteryIndexLeagueListPresenter;

/**
 * 红彩指数联赛分布
 */
public class RelotteryIndexLeagueListFragment extends BaseFragment {

    private RelotteryIndexLeagueListPresenter presenter;
    /**
     * Assigned only in setupView, which is why the sort methods check each one for null.
     */
    TextView leagueNameHeaderView, leagueCountHeaderView, hitRateHeaderView, recentHitHeaderView;

    /**
     * Starts at 5, the descending recent-hit-rate code, matching recentHitRateAscending false and
     * the high-to-low icon set in setupView.
     */
    private volatile int sortMode = 5;
    /**
     * The direction flags are volatile, so a thread calling getSortMode sees the latest write made
     * by a click handler on the UI thread.
     */
    private volatile boolean leagueCountAscending = true;
    private volatile boolean hitRateAscending = true;
    /**
     * Starts false so the first tap on the recent column flips it to true and switches from the
     * default code 5 to ascending code 6.
     */
    private volatile boolean recentHitRateAscending = false;

    public static void open(Context context) {
        if (context == null) {
            return;
        }

        // Passes no arguments; this screen needs no id.
        FragmentContainerActivity.start(context, RelotteryIndexLeagueListFragment.class.getName(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("红彩指数联赛分布");
        setupView(view);
    }

    private void setupView(View parent) {
        // Inflated with a null root, so the header is a standalone RelativeLayout that later holds
        // the list too.
        RelativeLayout header = (RelativeLayout) View.inflate(parent.getContext(), R.layout.fragment_league_list_layout, null);
        // The league-count area calls sortByHitRate, which sets codes 3 or 4 and draws its arrow
        // on the league-count header.
        header.findViewById(R.id.ll_league_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByHitRate();
                presenter.loadData();
            }
        });
        // The hit area calls sortByLeagueCount, which sets codes 1 or 2 and draws its arrow on the
        // hit-rate header.
        header.findViewById(R.id.ll_hit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByLeagueCount();
                presenter.loadData();
            }
        });
        header.findViewById(R.id.recent_ll_hit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortByRecentHitRate();
                presenter.loadData();
            }
        });

        leagueNameHeaderView = header.findViewById(R.id.tv_leg_name);
        leagueNameHeaderView.setText("联赛");
        leagueCountHeaderView = header.findViewById(R.id.tv_leg_count);
        leagueCountHeaderView.setText("总推荐数");
        hitRateHeaderView = header.findViewById(R.id.tv_leg_hit);
        hitRateHeaderView.setText("总命中率");
        recentHitHeaderView = header.findViewById(R.id.recent_tv_leg_hit);
        recentHitHeaderView.setText("近期命中率");

        leagueCountHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_match_sort), null);
        hitRateHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_match_sort), null);
        // Only the recent column starts with a direction arrow, because the default sortMode 5
        // sorts by it high to low.
        recentHitHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_high_to_low), null);

        // The list fills the space left below layout_top inside the header layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_top);

        // Created before the header is added, so the presenter exists before any column click can
        // reach presenter.loadData.
        presenter = new RelotteryIndexLeagueListPresenter(this);
        header.addView(presenter.createView(LayoutInflater.from(getActivity()), header), layoutParams);
        addContentView(header, true);
        // The first load runs with the default sortMode 5.
        presenter.loadData();
    }

    /**
     * leagueCountAscending starts true, so the first call flips it to false and gives code 1 with
     * the high-to-low icon; a second call gives code 2.
     */
    public void sortByLeagueCount() {
        leagueCountAscending = !leagueCountAscending;
        Drawable drawable;
        if (leagueCountAscending) {
            sortMode = 2;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 1;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (hitRateHeaderView != null) {
            hitRateHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (leagueCountHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            leagueCountHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
        if (recentHitHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recentHitHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
    }

    /**
     * hitRateAscending starts true, so the first call gives code 3 with the high-to-low icon on
     * the league-count header; the next call gives code 4.
     */
    public void sortByHitRate() {
        hitRateAscending = !hitRateAscending;
        Drawable drawable;
        if (hitRateAscending) {
            sortMode = 4;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 3;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (leagueCountHeaderView != null) {
            leagueCountHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (hitRateHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            hitRateHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
        if (recentHitHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recentHitHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
    }

    /**
     * From the default false, the first call gives code 6 and the low-to-high icon; the next call
     * returns to code 5.
     */
    public void sortByRecentHitRate() {
        recentHitRateAscending = !recentHitRateAscending;
        Drawable drawable;
        if (recentHitRateAscending) {
            sortMode = 6;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 5;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (recentHitHeaderView != null) {
            recentHitHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (leagueCountHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            leagueCountHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
        if (hitRateHeaderView != null) {
            Drawable drawable2 = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            hitRateHeaderView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
        }
    }

    /**
     * Reads the code last set by a sort method, or 5 if none has run.
     */
    public int getSortMode() {
        return sortMode;
    }
}
