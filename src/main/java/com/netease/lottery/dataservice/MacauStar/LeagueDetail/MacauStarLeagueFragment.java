/*
 * Opens a screen with one league's five-star index details. start puts the league id into a bundle
 * and passes the fragment class name to FragmentContainerActivity. onCreate reads the id back and
 * builds the presenter, and onViewCreated inserts the presenter's view and triggers the first
 * refresh. The presenter is created in onCreate, so onViewCreated relies on that order.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.FragmentContainerActivity;

import com.netease.lottery.dataservice.MacauStar.LeagueDetail.MacauStarLeagueDetailPresenter;

public class MacauStarLeagueFragment extends BaseFragment{
    private MacauStarLeagueDetailPresenter presenter;
    private long leagueMatchId;
    public static void start(Context context, long leagueMatchId){
        // A null context or an id of 0 opens nothing, so this fragment is never started with a 0
        // id.
        if(context==null || leagueMatchId==0)
            return;
        Bundle bundle=new Bundle();
        bundle.putLong("LeagueMatchId", leagueMatchId);
        FragmentContainerActivity.start(context,MacauStarLeagueFragment.class.getName(),bundle);
    }

    public long getLeagueMatchId() {
        return leagueMatchId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the "LeagueMatchId" key written in start, or the id reads as 0.
        leagueMatchId = getArguments().getLong("LeagueMatchId");
        presenter = new MacauStarLeagueDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("五星指数联赛详情");
        addContentView(presenter.createView(LayoutInflater.from(getActivity()), rootLayout), true);
        presenter.refresh();
    }
}
