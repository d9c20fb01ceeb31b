package com.netease.lottery.dataservice.MacauStar.LeagueList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiMacauStarLeagueList;
import com.netease.lottery.model.MacauStarLeagueInfoModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The five-star index's leagues, one row each, in the fragment's sort order; the whole list comes
 * in one page.
 */
public class MacauStarLeagueListPresenter extends RecycleViewController<MacauStarLeagueInfoModel, ApiMacauStarLeagueList, MacauStarLeagueListViewHolder> {

    private MacauStarLeagueListFragment leagueListFragment;
    private LayoutInflater inflater;

    public MacauStarLeagueListPresenter(MacauStarLeagueListFragment fragment) {
        super(fragment, false, false);
        this.leagueListFragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getItemType(MacauStarLeagueInfoModel item) {
        return 0;
    }

    @Override
    public MacauStarLeagueListViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_leg_list_info, parent, false);
        return new MacauStarLeagueListViewHolder(view, leagueListFragment);
    }

    @Override
    public Call<ApiMacauStarLeagueList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // The sort mode is read on every call, so a refresh after a header tap fetches the new order.
        return ApiClient.getService().getMacauStarLeagueList(leagueListFragment.getSortMode());
    }
}
