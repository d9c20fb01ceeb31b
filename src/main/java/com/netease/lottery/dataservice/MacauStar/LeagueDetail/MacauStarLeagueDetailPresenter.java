/*
 * MacauStarLeagueDetailPresenter supplies RecycleViewController with two view types for one
 * league's detail list. A head model becomes a head row, and every other model becomes a match
 * row. The league id is read from the fragment each time it is needed, both for the cache key and
 * for the request. createCall takes the head row out of the adapter position to get the server
 * offset.
 */
package com.netease.lottery.dataservice.MacauStar.LeagueDetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.dataservice.MacauStar.MacauStarItemViewHolder;
import com.netease.lottery.model.ApiMacauStarLeagueMatchDetail;
import com.netease.lottery.model.MacauStarLeagueMatchHeadModel;
import com.netease.lottery.model.MacauStarListModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * One league's five-star matches: the league's head row (MacauStarLeagueMatchHeadModel) on the
 * first page, then match rows, paged.
 */
public class MacauStarLeagueDetailPresenter extends RecycleViewController<MacauStarListModel, ApiMacauStarLeagueMatchDetail, MacauStarItemViewHolder> {
    private static final int HEAD_TYPE = 1;
    private static final int ITEM_TYPE = 2;

    private MacauStarLeagueFragment leagueFragment;
    private LayoutInflater inflater;

    public MacauStarLeagueDetailPresenter(MacauStarLeagueFragment fragment) {
        super(fragment, true, true);
        this.leagueFragment = fragment;
        // The inflater is built from the fragment's activity at construction, so the fragment
        // needs to be attached by then.
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getItemType(MacauStarListModel item) {
        // Any model that is not the head subclass counts as a match row.
        return item instanceof MacauStarLeagueMatchHeadModel ? HEAD_TYPE : ITEM_TYPE;
    }

    @Override
    public MacauStarItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            // The head holder is returned where a MacauStarItemViewHolder is expected, so it has
            // to be a subtype of it.
            return new MacauStarLeagueHeadViewHolder(inflater.inflate(R.layout.item_exp_leg_head, parent, false));
        }
        View view = inflater.inflate(R.layout.macau_star_item, parent, false);
        return new MacauStarItemViewHolder(this, leagueFragment, view);
    }

    @Override
    public String getCacheKey() {
        // Adding the league id gives each league its own cache entry.
        return super.getCacheKey() + leagueFragment.getLeagueMatchId();
    }

    @Override
    public Call<ApiMacauStarLeagueMatchDetail> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // The head row counts in the adapter but not on the server: the next page starts after the
        // matches already shown.
        int offset = isRefresh ? 0 : Math.max(0, startPosition - 1);
        return ApiClient.getService().getMacauStarLeagueDetail(leagueFragment.getLeagueMatchId(), offset, pageSize);
    }
}
