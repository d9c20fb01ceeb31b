/*
 * Drives the paged list on one user's hit-detail statistics page. Each page request calls
 * getExpertAccuracyStats with the userId, page and limit. Every returned item gets view type 2,
 * which createViewHolder turns into a SfcHitDetailStatisticsItemViewHolder. The userId also forms
 * part of the cache key, so lists for different users are cached apart.
 */
package com.netease.lottery.sfc.sfc_hit_detail_statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.ApiSfcHitDetailStatistics;
import com.netease.lottery.model.SfcHitDetailStatisticsModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.BaseViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class SfcHitDetailStatisticsController extends RecycleViewController<SfcHitDetailStatisticsModel, ApiSfcHitDetailStatistics, BaseViewHolder<SfcHitDetailStatisticsModel>> {

    private long userId;

    private SfcHitDetailStatisticsFragment statisticsFragment;

    public SfcHitDetailStatisticsController(SfcHitDetailStatisticsFragment statisticsFragment, long userId) {
        super(statisticsFragment, true, true, 20);
        this.userId = userId;
        this.statisticsFragment = statisticsFragment;
    }

    @Override
    public BaseViewHolder<SfcHitDetailStatisticsModel> createViewHolder(ViewGroup parent, int viewType) {

        // getItemType maps every model to 2, so only type 2 gets an item holder here. Any other
        // type gets null.
        if (viewType != 2) {
            return null;
        }
        // fragment is the base controller's field, separate from statisticsFragment, which the holder
        // needs for its typed page info.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_statistics, parent, false);
        // The holder receives statisticsFragment rather than the base field, because it needs that
        // fragment's page info to build link info when a row is tapped.
        return new SfcHitDetailStatisticsItemViewHolder(view, statisticsFragment);
    }


    @Override
    public String getCacheKey() {
        // Appending userId keeps each user's cached list apart. For user 42, the key is the base
        // key followed by "42".
        return super.getCacheKey() + userId;
    }

    @Override
    public Call<ApiSfcHitDetailStatistics> createCall(boolean init, int page, int limit) {
        // The page and limit come straight from the base controller. The request only adds the
        // userId.
        return ApiClient.getService().getExpertAccuracyStats(userId, page, limit);
    }

    @Override
    public int getItemType(SfcHitDetailStatisticsModel model) {
        return 2;
    }


}
