/*
 * RelotteryIndexLeagueListPresenter shows the red index's league list as a single page through
 * RecycleViewController. The fragment holds the sort mode. createCall reads it on every request,
 * so calling loadData after the mode changes fetches the list in the new order.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiRelotteryIndexLeagueList;
import com.netease.lottery.model.RelotteryIndexLeagueInfoModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The red index's leagues, one row each, in the fragment's sort order; the whole list comes in one
 * page.
 */
public class RelotteryIndexLeagueListPresenter extends RecycleViewController<RelotteryIndexLeagueInfoModel, ApiRelotteryIndexLeagueList, RelotteryIndexLeagueListViewHolder> {

    private RelotteryIndexLeagueListFragment leagueListFragment;
    private LayoutInflater inflater;

    public RelotteryIndexLeagueListPresenter(RelotteryIndexLeagueListFragment fragment) {
        super(fragment, false, false);
        this.leagueListFragment = fragment;
        // The inflater comes from the fragment's activity at construction, which needs the
        // fragment to be attached.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /** Reloads the list from the top (the fragment calls it after each sort change). */
    public void loadData() {
        refresh();
    }

    @Override
    public int getItemType(RelotteryIndexLeagueInfoModel item) {
        // All rows share one view type, 0.
        return 0;
    }

    @Override
    public RelotteryIndexLeagueListViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_leg_list_info, parent, false);
        // The holder receives the list fragment, so a row can call back into it.
        return new RelotteryIndexLeagueListViewHolder(view, leagueListFragment);
    }

    @Override
    public Call<ApiRelotteryIndexLeagueList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // startPosition and pageSize are not sent, so a refresh and any later load both fetch the
        // full list.
        return ApiClient.getService().getRelotteryIndexLeagueList(leagueListFragment.getSortMode());
    }
}
