/*
 * RelotteryIndexLeagueDetailPresenter drives one league's red-index list through
 * RecycleViewController. getItemType separates the head model from match models, and
 * createViewHolder builds the matching holder. The cache key and each request both use the league
 * id read from the fragment. Nothing loads until loadData, and later pages use an offset that
 * leaves out the head row.
 */
package com.netease.lottery.dataservice.RelotteryIndex.LeagueDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.RelotteryIndex.RelotteryIndexItemViewHolder;
import com.netease.lottery.model.ApiRelotteryIndexLeagueMatchDetail;
import com.netease.lottery.model.RelotteryIndexLeagueMatchHeadModel;
import com.netease.lottery.model.RelotteryIndexListModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * One league's red-index matches: the league's head row (RelotteryIndexLeagueMatchHeadModel) on
 * the first page, then match rows, paged.
 */
public class RelotteryIndexLeagueDetailPresenter extends RecycleViewController<RelotteryIndexListModel, ApiRelotteryIndexLeagueMatchDetail, RelotteryIndexItemViewHolder> {
    private static final int HEAD_TYPE = 1;
    private static final int ITEM_TYPE = 2;

    private RelotteryIndexLeagueFragment leagueFragment;
    private LayoutInflater inflater;

    public RelotteryIndexLeagueDetailPresenter(RelotteryIndexLeagueFragment fragment) {
        super(fragment, true, true);
        this.leagueFragment = fragment;
        // The inflater is taken from the fragment's activity once, so the fragment has to be
        // attached when this presenter is created.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /** Loads the first page (the fragment calls it once its view is in place). */
    public void loadData() {
        refresh();
    }

    @Override
    public int getItemType(RelotteryIndexListModel item) {
        // Only the head subclass gets HEAD_TYPE; every other list model is drawn as a match row.
        return item instanceof RelotteryIndexLeagueMatchHeadModel ? HEAD_TYPE : ITEM_TYPE;
    }

    @Override
    public RelotteryIndexItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            // The head holder must be a subtype of RelotteryIndexItemViewHolder, because this
            // method returns that type.
            return new RelotteryIndexLeagueHeadViewHolder(inflater.inflate(R.layout.item_exp_leg_head, parent, false));
        }
        View view = inflater.inflate(R.layout.relottery_index_item, parent, false);
        return new RelotteryIndexItemViewHolder(this, leagueFragment, view);
    }

    @Override
    public String getCacheKey() {
        // Adding the league id to the base key stops two leagues from sharing cached rows.
        return super.getCacheKey() + leagueFragment.getLeagueMatchId();
    }

    @Override
    public Call<ApiRelotteryIndexLeagueMatchDetail> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // The head row counts in the adapter but not on the server.
        int offset = isRefresh ? 0 : Math.max(0, startPosition - 1);
        return ApiClient.getService().getRelotteryIndexLeagueDetail(leagueFragment.getLeagueMatchId(), offset, pageSize);
    }
}
