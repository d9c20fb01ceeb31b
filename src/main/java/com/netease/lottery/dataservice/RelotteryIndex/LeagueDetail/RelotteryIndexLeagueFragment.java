/*
 * Opens the league detail screen of the red-lottery index inside FragmentContainerActivity. open
 * puts the league match id into the argument bundle under "LeagueMatchId", onCreate reads it back
 * and builds the presenter, and onViewCreated adds the presenter's view to the page and starts
 * loading. Because onCreate reads the arguments, the fragment must be started through open.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail.RelotteryIndexLeagueDetailPresenter;

/**
 * 红彩指数联赛详情
 */
public class RelotteryIndexLeagueFragment extends BaseFragment {

    private long leagueMatchId;
    private RelotteryIndexLeagueDetailPresenter presenter;

    /**
     * Returns without starting anything when the context is null or the id is 0, so id 0 never
     * reaches the detail page.
     */
    public static void open(Context context, long leagueMatchId) {
        if (context == null || leagueMatchId == 0) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("LeagueMatchId", leagueMatchId);
        FragmentContainerActivity.start(context, RelotteryIndexLeagueFragment.class.getName(), bundle);
    }

    public long getLeagueMatchId() {
        return leagueMatchId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in open; a bundle without it yields 0.
        leagueMatchId = getArguments().getLong("LeagueMatchId");
        presenter = new RelotteryIndexLeagueDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("红彩指数联赛详情");
        addContentView(presenter.createView(LayoutInflater.from(getActivity()), rootLayout), true);
        // Loading starts only after the presenter's view has been added to rootLayout.
        presenter.loadData();
    }
}
