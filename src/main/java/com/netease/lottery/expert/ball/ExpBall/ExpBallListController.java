/*
 * Backs one column of the expert list ("全部" tab) with a paged, cached list of `ExpAllItemModel`
 * rows. `columnType` is chosen at construction and drives three things: the column requested from
 * the service, the cache key suffix and the analytics label. Every row uses one holder type.
 * `updateFollowState` lets a row's holder copy a follow change back into the controller's item
 * list.
 */
package com.netease.lottery.expert.ball.ExpBall;

import android.content.Context;
import android.view.ViewGroup;

import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import java.io.Serializable;

import retrofit2.Call;

public class ExpBallListController extends RecycleViewController {

    private int columnType;
    private Context context;
    private ExpBallFragment ballFragment;

    /**
     * The base class passes untyped `Serializable` items, so each is cast to the list's model type
     * before the typed overload decides.
     */
    @Override
    public int getItemType(Serializable item) {
        return getItemType((ExpAllItemModel) item);
    }

    /**
     * `viewType` is passed on but ignored, since the typed `getItemType` returns 0 for every item.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ExpBallListController(ExpBallFragment fragment, int columnType, Context context) {
        super(fragment, true, true, 20);
        this.columnType = columnType;
        this.context = context;
        this.ballFragment = fragment;
    }

    public JZBFExpertViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return JZBFExpertViewHolder.createViewHolder(parent, ballFragment, this, columnType);
    }

    /**
     * Records the column event, then asks the service for page `page` of `columnType` with 20
     * experts per page.
     */
    @Override
    public Call<ApiExpertList> createCall(boolean isReset, int page, int size) {
        trackColumn(isReset);
        return ApiClient.getService().getAllExperts(columnType, page, 20);
    }

    /**
     * Appends the column so football and basketball cache apart, e.g. column 1 yields the base key
     * followed by "1".
     */
    @Override
    public String getCacheKey() {
        return super.getCacheKey() + columnType;
    }

    public int getItemType(ExpAllItemModel item) {
        return 0;
    }

    /**
     * Column 1 logs the football label and column 2 logs the basketball label; any other value
     * logs nothing.
     */
    public void trackColumn(boolean reset) {
        switch (columnType) {
            case 1:
                GalaxyStats.recordEvent("Column", "专家-足球-全部");
                break;
            case 2:
                GalaxyStats.recordEvent("Column", "专家-篮球-全部");
                break;
        }
    }

    /**
     * Scans the list for the first row with this `userId`, sets its flag, then redraws. A null or
     * empty list returns without redrawing.
     */
    public void updateFollowState(long userId, boolean hasFollow) {
        if (getItems() == null || getItems().isEmpty()) {
            return;
        }
        int count = getItems().size();
        for (int i = 0; i < count; i++) {
            if (((ExpAllItemModel) getItems().get(i)).userId == userId) {
                ((ExpAllItemModel) getItems().get(i)).hasFollowed = hasFollow;
                break;
            }
        }
        notifyAdapter();
    }

}
