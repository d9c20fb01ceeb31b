/*
 * DishRoadPresenter supplies RecycleViewController with one row type, its item layout, and the
 * request for each page. Paging state comes from the base class as startPosition and pageSize. The
 * presenter only turns those into the API call. The first load happens only when start is called.
 */
package com.netease.lottery.dataservice.DishRoad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiDishRoadList;
import com.netease.lottery.model.DishRoadListModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The dish-road list: upcoming matches of teams on a run of wins or losses, paged.
 */
public class DishRoadPresenter extends RecycleViewController<DishRoadListModel, ApiDishRoadList, DishRoadViewHolder> {

    private DishRoadFragment dishRoadFragment;

    public DishRoadPresenter(DishRoadFragment fragment) {
        super(fragment, true, true);
        this.dishRoadFragment = fragment;
    }

    /** Loads the first page (after createView). */
    public void start() {
        refresh();
    }

    @Override
    public int getItemType(DishRoadListModel item) {
        // All rows share one view type, 0.
        return 0;
    }

    @Override
    public DishRoadViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dish_road_item, parent, false);
        // The holder receives both the fragment and this presenter, so a row can reach either one.
        return new DishRoadViewHolder(dishRoadFragment, this, view);
    }

    @Override
    public Call<ApiDishRoadList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // isRefresh is not read. A refresh is told apart only by the startPosition the base class
        // passes in.
        return ApiClient.getService().getDishRoadList(startPosition, pageSize);
    }
}
