/*
 * Shows the league distribution list under three sortable column headers. setupLayout inflates the
 * header layout, labels the columns, wires each header click to a toggle followed by
 * presenter.refresh, and places the presenter's list below R.id.layout_top. Each toggle flips its
 * own direction flag, stores one of six codes in sortMode, which getSortMode exposes, and swaps
 * the header icons. The presenter is built inside setupLayout, so clicks and refreshes depend on
 * onViewCreated having run.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueList;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.Lottomat.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import com.netease.lottery.dataservice.MacauStar.LeagueList.MacauStarLeagueListPresenter;

public class MacauStarLeagueListFragment extends BaseFragment {

    private MacauStarLeagueListPresenter presenter;
    /**
     * Sort code: toggleLeagueCountSort sets 1 or 2, toggleHitRateSort sets 3 or 4, and
     * toggleRecentHitSort sets 5 or 6, with odd for high-to-low and even for low-to-high. The
     * start value 5 matches recentHitAsc = false and the descending icon set on the recent column.
     */
    private volatile int sortMode = 5;
    /**
     * Each flag is flipped before it is used, so a flag starting true makes the first click
     * descending: leagueCountAsc true becomes false, giving sortMode 1 and the high-to-low icon.
     */
    private volatile boolean leagueCountAsc = true;
    private volatile boolean hitRateAsc = true;
    /**
     * Starts false, so the first click on the recent column sets it true and gives sortMode 6,
     * ascending.
     */
    private volatile boolean recentHitAsc = false;
    TextView legNameView;
    TextView recommendCountView;
    TextView totalHitRateView;
    TextView recentHitRateView;

    public static void start(Context context) {
        if (context == null)
            return;
        FragmentContainerActivity.start(context, MacauStarLeagueListFragment.class.getName(), null);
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
        setTitle("五星指数联赛分布");
        setupLayout(view);
    }

    private void setupLayout(View view) {
        // Inflated with no parent; it is attached as the whole content through addContentView at
        // the end of this method.
        RelativeLayout listViewLayout = (RelativeLayout) View.inflate(view.getContext(), R.layout.fragment_league_list_layout, null);
        LinearLayout totalHit = (LinearLayout) listViewLayout.findViewById(R.id.ll_league_count);
        LinearLayout recentHit = (LinearLayout) listViewLayout.findViewById(R.id.ll_hit);
        LinearLayout recent_ll_hit = (LinearLayout) listViewLayout.findViewById(R.id.recent_ll_hit);
        legNameView = (TextView) listViewLayout.findViewById(R.id.tv_leg_name);
        legNameView.setText("联赛");
        recommendCountView = (TextView) listViewLayout.findViewById(R.id.tv_leg_count);
        recommendCountView.setText("总推荐数");
        totalHitRateView = (TextView) listViewLayout.findViewById(R.id.tv_leg_hit);
        totalHitRateView.setText("总命中率");
        recentHitRateView = (TextView)listViewLayout.findViewById(R.id.recent_tv_leg_hit);
        recentHitRateView.setText("近期命中率");

        // In the initial state the count and total-rate headers show the neutral icon, and the
        // recent header shows the descending icon that matches sortMode 5.
        recommendCountView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.ic_match_sort), null);
        totalHitRateView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.mipmap.ic_match_sort), null);
        recentHitRateView.setCompoundDrawablesWithIntrinsicBounds(null,null,
                getResources().getDrawable(R.mipmap.ic_high_to_low),null);

        // The ll_league_count container calls toggleHitRateSort, whose arrow goes on
        // recommendCountView. The ll_hit container calls toggleLeagueCountSort, whose arrow goes
        // on totalHitRateView. Each handler toggles first so that refresh sees the new sortMode.
        totalHit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MacauStarLeagueListFragment.this.toggleHitRateSort();
                presenter.refresh();
            }
        });
        recentHit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MacauStarLeagueListFragment.this.toggleLeagueCountSort();
                presenter.refresh();
            }
        });
        recent_ll_hit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MacauStarLeagueListFragment.this.toggleRecentHitSort();
                presenter.refresh();
            }
        });

        // The list fills the space below the layout_top view inside the inflated layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_top);
        // Must exist before any header click can reach presenter.refresh. No click can arrive
        // earlier, because the layout is not shown until addContentView runs.
        presenter = new MacauStarLeagueListPresenter(this);

        listViewLayout.addView(presenter.createView(LayoutInflater.from(getActivity()), listViewLayout), layoutParams);
        addContentView(listViewLayout, true);

        // The first load uses the initial sortMode 5.
        presenter.refresh();
    }

    /**
     * Maps leagueCountAsc to sortMode 2 (ascending) or 1 (descending) and puts the matching arrow
     * on totalHitRateView. It resets the other two headers to the neutral icon, so only one column
     * shows a direction. The null checks cover calls made before setupLayout has found the views.
     */
    public void toggleLeagueCountSort() {
        leagueCountAsc = !leagueCountAsc;
        Drawable drawable;
        if (leagueCountAsc) {
            sortMode = 2;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 1;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (totalHitRateView != null) {
            totalHitRateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (recommendCountView != null) {
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recommendCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralDrawable, null);
        }
        if (recentHitRateView != null) {
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recentHitRateView.setCompoundDrawablesWithIntrinsicBounds(null,null,neutralDrawable,null);
        }
    }

    /**
     * Same pattern with hitRateAsc: 4 ascending, 3 descending, arrow on recommendCountView. The
     * other flags are kept, so going back to a column continues from its last direction; for
     * example, two clicks give 3 and then 4.
     */
    public void toggleHitRateSort() {
        hitRateAsc = !hitRateAsc;
        Drawable drawable;
        if (hitRateAsc) {
            sortMode = 4;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 3;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (recommendCountView != null) {
            recommendCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (totalHitRateView != null) {
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            totalHitRateView.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralDrawable, null);
        }
        if (recentHitRateView!=null){
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recentHitRateView.setCompoundDrawablesWithIntrinsicBounds(null,null,neutralDrawable,null);
        }
    }
    /**
     * Same pattern with recentHitAsc: 6 ascending, 5 descending, arrow on recentHitRateView.
     */
    public void toggleRecentHitSort() {
        recentHitAsc = !recentHitAsc;
        Drawable drawable;
        if (recentHitAsc) {
            sortMode = 6;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 5;
            drawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_high_to_low);
        }
        if (recentHitRateView != null) {
            recentHitRateView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        if (recommendCountView != null) {
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            recommendCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, neutralDrawable, null);
        }
        if (totalHitRateView!=null){
            Drawable neutralDrawable = Lottery.getContext().getResources().getDrawable(R.mipmap.ic_match_sort);
            totalHitRateView.setCompoundDrawablesWithIntrinsicBounds(null,null,neutralDrawable,null);
        }
    }

    /**
     * sortMode is volatile, so a read on any thread sees the value most recently written by a
     * toggle.
     */
    public int getSortMode() {
        return sortMode;
    }

}
