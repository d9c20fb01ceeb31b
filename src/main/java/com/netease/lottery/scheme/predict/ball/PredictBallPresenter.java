/*
 * Supplies the paging list controller with what is specific to one ball type: one row kind, scheme
 * rows whose label prefix depends on the type, the request for each page, and a cache key per
 * type. The base controller calls these hooks, and this class only holds what the constructor was
 * given.
 */
package com.netease.lottery.scheme.predict.ball;

import android.view.ViewGroup;

import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.base.PageInfo;
import com.netease.lottery.model.ApiSelectProject;
import com.netease.lottery.model.BaseListModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.normal.SelectProjectViewHolder;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The scheme list of one ball type (1 football, 2 basketball) on the legacy predict pages, page by
 * page from the selection list filtered by lottery category.
 */
public class PredictBallPresenter extends RecycleViewController<BaseListModel, ApiSelectProject, SelectProjectViewHolder> {
    private final BaseFragment fragment;
    /**
     * Passed straight into the request and used to pick the row label; 2 gives the basketball
     * label, and any other value gives the football one.
     */
    private final int type;
    private final PageInfo pageInfo;

    public PredictBallPresenter(BaseFragment fragment, int type, PageInfo pageInfo) {
        super(fragment, true, true);
        this.fragment = fragment;
        this.type = type;
        this.pageInfo = pageInfo;
    }

    @Override
    public int getItemType(BaseListModel item) {
        // Every row is the same kind, so view type 0 serves the whole list.
        return 0;
    }

    @Override
    public SelectProjectViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return SelectProjectViewHolder.create(parent, fragment, type == 2 ? "篮球预测-" : "足球预测-");
    }

    @Override
    public Call<ApiSelectProject> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // The base controller supplies startPosition and pageSize for each page, and the type goes
        // in as the category filter.
        return ApiClient.getService().getLeagueFilterThreads(startPosition, pageSize, type, 0);
    }

    @Override
    public String getCacheKey() {
        // Appending the type keeps the cached pages apart, for example the base key plus 1 for
        // football and plus 2 for basketball, so one tab never shows the other's cached list.
        return super.getCacheKey() + type;
    }
}
