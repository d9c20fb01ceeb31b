/*
 * Shows an expert's results per league with two sortable column headers above the list. onCreate
 * reads the expert id, and initView builds the header, creates LeagueTotalController, places its
 * list below the header bar and loads it. Tapping a column flips that column's direction flag,
 * sets sortMode and the arrow icons, then refreshes the controller. createCall reads sortMode
 * through getSortMode, so the new order is used.
 */
package com.netease.lottery.expert.LeagueTotal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.lottery.R;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

public class LeagueTotalFragment extends BaseFragment {

    private long expId;
    private LeagueTotalController adapter;

    private volatile int sortMode = 1;                     // 1：全部方案命中率降序, 2：全部方案命中率升序, 3:联赛场数降序, 4：联赛场数升序

    /**
     * toggleHitSort flips this flag before choosing a mode: true selects mode 2 and false selects
     * mode 1. From the default, the first hit tap moves sortMode from 1 to 2.
     */
    private volatile boolean hitSortDescending = false;
    /**
     * toggleLeagueCountSort flips this flag. Starting from true, the first count tap makes it
     * false and selects mode 3, and the second makes it true and selects mode 4.
     */
    private volatile boolean leagueSortDescending = true;

    TextView leagueCountView;

    TextView hitView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("联赛分布");
        initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so getExpId already has the id when initView builds
        // the controller and its first request.
        expId = getArguments().getLong("league_exp_id");
    }

    private void initView(View view) {
        RelativeLayout headView = (RelativeLayout) View.inflate(view.getContext(), R.layout.fragment_league_total_layout, null);
        LinearLayout legLayout = (LinearLayout) headView.findViewById(R.id.ll_league_count);
        LinearLayout hitLayout = (LinearLayout) headView.findViewById(R.id.ll_hit);

        leagueCountView = (TextView) headView.findViewById(R.id.tv_leg_count);
        hitView = (TextView) headView.findViewById(R.id.tv_leg_hit);

        // The starting icons match the default mode 1: the count column shows the neutral icon and
        // the hit column shows high-to-low.
        leagueCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_match_sort), null);
        hitView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_high_to_low), null);

        legLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle must run before refresh, because the request built during refresh
                // reads sortMode.
                toggleLeagueCountSort();
                adapter.refresh();
            }
        });
        hitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHitSort();
                adapter.refresh();
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list fills the space under the header's layout_top bar inside the same
        // RelativeLayout.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.layout_top);

        adapter = new LeagueTotalController(this);

        // headView is passed as the inflation parent, and the next line attaches the list to it
        // with the rule above.
        View adapterView = adapter.createView(LayoutInflater.from(getActivity()), headView);

        headView.addView(adapterView, layoutParams);
        addContentView(headView, true);
        adapter.refresh();
    }

    public long getExpId() {
        return expId;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void toggleHitSort() {
        hitSortDescending = !hitSortDescending;
        Resources rs = Lottery.getContext().getResources();

        Drawable drawable = null;
        if (hitSortDescending) {
            sortMode = 2;
            drawable = rs.getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 1;
            drawable = rs.getDrawable(R.mipmap.ic_high_to_low);
        }

        if (hitView != null) {
            hitView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // Sorting by hit rate resets the count column to the neutral icon, but
        // leagueSortDescending keeps its value. For example, tap count (mode 3), tap hit (mode 2),
        // tap count again: the flag flips to true and gives mode 4.
        if (leagueCountView != null) {
            Drawable leagueDrawable = rs.getDrawable(R.mipmap.ic_match_sort);
            leagueCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, leagueDrawable, null);
        }

    }

    public void toggleLeagueCountSort() {
        leagueSortDescending = !leagueSortDescending;
        Resources rs = Lottery.getContext().getResources();

        Drawable drawable = null;
        if (leagueSortDescending) {
            sortMode = 4;
            drawable = rs.getDrawable(R.mipmap.ic_low_to_high);
        } else {
            sortMode = 3;
            drawable = rs.getDrawable(R.mipmap.ic_high_to_low);
        }

        if (leagueCountView != null) {
            leagueCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        // Sorting by count likewise resets only the hit column's icon. hitSortDescending is kept,
        // so the next hit tap continues from its previous direction.
        if (hitView != null) {
            Drawable hitDrawable = rs.getDrawable(R.mipmap.ic_match_sort);
            hitView.setCompoundDrawablesWithIntrinsicBounds(null, null, hitDrawable, null);
        }

    }

    /** Opens the expert's league totals (the id under "league_exp_id"). */
    public static void start(Context context, long expId) {
        // Unlike ExpLeagueFragment.start, this method checks neither the context nor a zero id
        // before launching.
        Bundle args = new Bundle();
        args.putLong("league_exp_id", expId);
        FragmentContainerActivity.startFromContext(context, LeagueTotalFragment.class.getName(), args);
    }
}
