/*
 * Fills the paging list controller's hooks for the followed-experts list of one ball type: expert
 * rows, a request per page, an empty message that depends on login, and a cache key per type. Each
 * refresh also makes the owning fragment post its tab count event, so the counts are reloaded
 * along with the list.
 */
package com.netease.lottery.scheme.predict.follow.PredictCare;

import android.view.ViewGroup;

import com.netease.lottery.base.PageInfo;
import com.netease.lottery.expert.ball.ExpBall.JZBFExpertViewHolder;
import com.netease.lottery.model.ApiExpertList;
import com.netease.lottery.model.ExpAllItemModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The followed list of one ball type (1 football, 2 basketball) on the legacy followed tabs: the
 * experts the user follows, page by page; each refresh asks the tabs to recount.
 */
public class PredictCarePresenter extends RecycleViewController<ExpAllItemModel, ApiExpertList, JZBFExpertViewHolder> {
    private final PredictCareFragment fragment;
    private final int type;
    private final PageInfo pageInfo;

    public PredictCarePresenter(PredictCareFragment fragment, int type, PageInfo pageInfo) {
        super(fragment, true, true);
        this.fragment = fragment;
        this.type = type;
        this.pageInfo = pageInfo;
    }

    @Override
    public int getItemType(ExpAllItemModel item) {
        return 0;
    }

    @Override
    public JZBFExpertViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Besides the fragment, the holder receives this presenter and the type.
        return JZBFExpertViewHolder.createViewHolder(parent, fragment, this, type);
    }

    @Override
    public void onRefreshStart() {
        // The base refresh work runs first, and then the count event is posted.
        super.onRefreshStart();
        fragment.postTabCountEvent();
    }

    @Override
    public Call<ApiExpertList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        return ApiClient.getService().getFollowExperts(type, startPosition, pageSize);
    }

    @Override
    public String getEmptyText() {
        // Login state is read on each call rather than stored, so logging in or out changes the
        // message the next time it is asked for.
        return AppCommonUtil.isLoggedIn() ? "还未关注任何专家" : "您还没有登录,点击进行登录。";
    }

    @Override
    public String getCacheKey() {
        // The type suffix keeps the football and basketball followed lists in separate caches.
        return super.getCacheKey() + type;
    }
}
