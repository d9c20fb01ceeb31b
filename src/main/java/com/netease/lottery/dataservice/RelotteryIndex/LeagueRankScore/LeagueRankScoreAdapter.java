/*
 * LeagueRankScoreAdapter is a RecycleViewController for one league's rank-score table, with a
 * single row type. The league id is taken from the fragment for both the cache key and the
 * request. Loading starts only when loadData calls refresh, and the request ignores paging.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueRankScore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiLeagueRankScoreList;
import com.netease.lottery.model.RelotteryIndexLeagueRankScoreModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The rank-score table of the fragment's league, one row per team, in one page.
 */
public class LeagueRankScoreAdapter extends RecycleViewController<RelotteryIndexLeagueRankScoreModel, ApiLeagueRankScoreList, RelotteryIndexRankScoreListViewHolder> {

    private RelotteryIndexRankScoreListFragment rankFragment;
    private LayoutInflater inflater;

    public LeagueRankScoreAdapter(RelotteryIndexRankScoreListFragment fragment) {
        super(fragment, false, false);
        this.rankFragment = fragment;
        // The inflater is built from the fragment's activity here, so the fragment must already be
        // attached.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /** Loads the table (once the view is in place). */
    public void loadData() {
        refresh();
    }

    @Override
    public int getItemType(RelotteryIndexLeagueRankScoreModel item) {
        // All rows use view type 0.
        return 0;
    }

    @Override
    public RelotteryIndexRankScoreListViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_leg_rank_score_info, parent, false);
        // Each row holder receives the fragment so that it can call back into it.
        return new RelotteryIndexRankScoreListViewHolder(view, rankFragment);
    }

    @Override
    public String getCacheKey() {
        // With the league id in the key, each league's table is cached on its own.
        return super.getCacheKey() + rankFragment.getLeagueMatchId();
    }

    @Override
    public Call<ApiLeagueRankScoreList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // Only the league id is sent. isRefresh, startPosition and pageSize are not read, so every
        // load fetches the whole table.
        return ApiClient.getService().getLeagueRankScore(rankFragment.getLeagueMatchId());
    }
}
