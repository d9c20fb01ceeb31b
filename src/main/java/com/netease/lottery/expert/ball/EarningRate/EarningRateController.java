/*
 * Drives the earning-rate expert list for one ball type. The base RecycleViewController asks
 * createCall for a request, which logs a column view and fetches experts by ballType, and every
 * row is built as a JZBFExpertViewHolder of a single view type. The generic Serializable and
 * ApiListBase hooks cast to ExpAllItemModel and ApiExpertList and forward to the typed methods.
 * setFollowed lets the owning page patch one expert's follow flag in the loaded items and redraw.
 */
package com.netease.lottery.expert.ball.EarningRate;

import android.view.ViewGroup;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.expert.ball.ExpBall.JZBFExpertViewHolder;
import com.netease.lottery.galaxy.GalaxyTracker;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ApiListBase;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import java.io.Serializable;

import retrofit2.Call;

public class EarningRateController extends RecycleViewController {
    /**
     * Ball type chosen by the owning fragment; it selects both the request and the view holder
     * variant, and only 1 is logged, as football.
     */
    private int ballType;

    @Override
    public int getItemType(Serializable item) {
        return getItemType((ExpAllItemModel) item);
    }

    @Override
    public void onDataLoaded(ApiListBase apiList) {
        this.onExpertListLoaded((ApiExpertList) apiList);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createExpertViewHolder(parent, viewType);
    }

    public EarningRateController(BaseFragment fragment, int ballType) {
        super(fragment, true, false, 20);
        this.ballType = ballType;
    }

    @Override
    protected void loadFromCache() {
    }

    public JZBFExpertViewHolder createExpertViewHolder(ViewGroup parent, int viewType) {
        return JZBFExpertViewHolder.createViewHolder(parent, this.fragment, this, ballType);
    }

    public int getItemType(ExpAllItemModel item) {
        // Every item maps to view type 0, so createViewHolder always receives 0.
        return 0;
    }

    protected void onExpertListLoaded(ApiExpertList apiExpertList) {
    }

    @Override
    public Call<ApiExpertList> createCall(boolean isRefresh, int pageIndex, int pagerSize) {
        this.logColumnView(isRefresh);
        // pageIndex and pagerSize are not sent, so every page request asks for the same ballType
        // list.
        return ApiClient.getService().getEarningRateExperts(ballType);
    }

    // Only the football list is tracked.
    public void logColumnView(boolean isRefresh) {
        switch (ballType) {
            case 1:
                GalaxyTracker.recordEvent("Column", "专家-足球-周盈利率榜");
                return;
            default:
        }
    }

    public void setFollowed(long userId, boolean isFollowed) {
        if (getItems() != null && !getItems().isEmpty()) {
            int count = getItems().size();

            for (int i = 0; i < count; ++i) {
                // Matches only the first expert with this userId: with userIds 5, 7, 7 and userId
                // 7, only the second item changes. A missing id changes nothing but still redraws,
                // and a null or empty list skips the redraw too.
                if (((ExpAllItemModel) getItems().get(i)).userId == userId) {
                    ((ExpAllItemModel) getItems().get(i)).hasFollowed = isFollowed;
                    break;
                }
            }

            notifyAdapter();
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无盈利数据，到别处看看吧";
    }
}
