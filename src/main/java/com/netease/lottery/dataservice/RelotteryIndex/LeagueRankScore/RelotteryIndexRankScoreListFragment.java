/*
 * Shows the league rank-score list screen for one league match. start() puts the match id into a
 * Bundle and launches this fragment inside FragmentContainerActivity. onViewCreated reads the id
 * back, sets the title and builds the view. initView inflates a layout with three column header
 * labels, adds the view from LeagueRankScoreAdapter beneath the top bar, attaches the whole layout
 * as content and then asks the adapter to load. Row holders read getLeagueMatchId when tapped, to
 * open the team detail screen for that league.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.Lottomat.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore.LeagueRankScoreAdapter;

public class RelotteryIndexRankScoreListFragment extends BaseFragment {

    /**
     * Header labels of the list, filled with fixed column titles for rank, team and points in
     * initView.
     */
    TextView tvLegName;
    TextView tvLegCount;
    TextView tvLegHit;


    private LeagueRankScoreAdapter adapter;
    /**
     * Match id from the launch arguments; it stays 0 until onViewCreated reads it, which happens
     * before initView.
     */
    long leagueMatchId;



    private void initView(View rootView) {

        // Inflated with a null parent, so it gets no layout params from a container; it becomes
        // the screen content through addContentView below.
        RelativeLayout listViewLayout = (RelativeLayout) View.inflate(rootView.getContext(), R.layout.fragment_league_rank_score_layout, null);
        tvLegName = listViewLayout.findViewById(R.id.tv_leg_name);
        tvLegName.setText("排名");
        tvLegCount = listViewLayout.findViewById(R.id.tv_leg_count);
        tvLegCount.setText("球队");
        tvLegHit = listViewLayout.findViewById(R.id.tv_leg_hit);
        tvLegHit.setText("积分");
        // 在这里根据父类的LayoutParams来新建一个布局参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // 在父RelativeLayout中取ID为R.id.layout_top的View来作为rule的对应项
        params.addRule(3, R.id.layout_top);

        //添加到层次布局中去
        listViewLayout.addView((adapter = new LeagueRankScoreAdapter(this)).createView(LayoutInflater.from(getActivity()), listViewLayout), params);

        // Content is attached before adapter.loadData, so the adapter's view is already in the
        // hierarchy when loading starts.
        addContentView(listViewLayout, true);
        adapter.loadData();
    }

    public static void start(Context context, long matchId) {
        // A null context or a zero id aborts the launch; zero is also what getLong returns for a
        // missing key, so this screen is not opened without a match.
        if (context == null || matchId == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        // This key must match the one read in onViewCreated.
        bundle.putLong("LeagueMatchIdRankScore", matchId);

        FragmentContainerActivity.launch(context, RelotteryIndexRankScoreListFragment.class.getName(), bundle);
    }

    /**
     * Read by RelotteryIndexRankScoreListViewHolder at tap time to pass the league to
     * TeamDetailFragment.start.
     */
    public long getLeagueMatchId() {
        return leagueMatchId;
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
        setTitle("联赛等级分榜");

        // Arguments are those set by start(); a missing key reads as 0.
        leagueMatchId = getArguments().getLong("LeagueMatchIdRankScore");

        initView(view);
    }
}
