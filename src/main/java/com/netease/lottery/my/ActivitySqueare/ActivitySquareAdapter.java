/*
 * Feeds the activity-square list into the shared RecycleViewController. The controller asks this
 * class for rows and for network requests. Each row is one item_activty_info layout wrapped in an
 * ActivitySquareViewHolder that holds the fragment. Pages come from getActivityList, keyed by page
 * size and the last id seen.
 */
package com.netease.lottery.my.ActivitySqueare;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.model.ActivityModel;
import com.netease.lottery.model.ApiActivityList;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class ActivitySquareAdapter extends RecycleViewController<ActivityModel, ApiActivityList, ActivitySquareViewHolder> {
    private LayoutInflater layoutInflater;
    private ActivitySquareFragment squareFragment;

    public ActivitySquareAdapter(ActivitySquareFragment fragment) {
        super(fragment, true, true, 5);
        squareFragment = fragment;
        layoutInflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public ActivitySquareViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ActivitySquareViewHolder(layoutInflater.inflate(R.layout.item_activty_info, parent, false), squareFragment);
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey();
    }

    @Override
    public Call<ApiActivityList> createCall(boolean isRefresh, int size, int lastId) {
        // isRefresh is ignored, so a refresh and a next-page load send the same request shape and
        // differ only in size and lastId.
        return ApiClient.getService().getActivityList(size, lastId);
    }

    @Override
    public int getItemType(ActivityModel model) {
        // Every item reports type 0, so createViewHolder always gets the same viewType and one row
        // layout serves the whole list.
        return 0;
    }

}
