/*
 * Loads and lists an expert's per-league results for LeagueTotalFragment, with one
 * LeagueTotalViewHolder for each ExpLeagueInfoModel. Every request reads the fragment's current
 * expId and sortMode, so a refresh after a sort toggle fetches the list in the new order.
 */
package com.netease.lottery.expert.LeagueTotal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiExpLeagueList;
import com.netease.lottery.model.ExpLeagueInfoModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class LeagueTotalController extends RecycleViewController<ExpLeagueInfoModel, ApiExpLeagueList, LeagueTotalViewHolder> {

    private LeagueTotalFragment leagueTotalFragment;
    private LayoutInflater inflater;

    public LeagueTotalController(LeagueTotalFragment fragment) {
        super(fragment, false, true);
        this.leagueTotalFragment = fragment;
        this.inflater = LayoutInflater.from(this.leagueTotalFragment.getActivity());
    }

    @Override
    public int getItemType(ExpLeagueInfoModel data) {
        // There is a single row type, so every holder is inflated from item_leg_info.
        return 0;
    }

    @Override
    public LeagueTotalViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_leg_info, parent, false);
        LeagueTotalViewHolder viewHolder = new LeagueTotalViewHolder(view);
        // Each holder gets the expert id when it is created, so its click handler can open the
        // league screen.
        viewHolder.setExpId(leagueTotalFragment.getExpId());
        return viewHolder;
    }

    @Override
    public Call<ApiExpLeagueList> createCall(boolean isRefresh, int pageIndex, int pageSize) {
        // pageIndex is sent as given, whereas ExpLeagueController shifts it down by one.
        return ApiClient.getService().getExpertLeagues(leagueTotalFragment.getExpId(), leagueTotalFragment.getSortMode(), pageIndex, pageSize);
    }
}
