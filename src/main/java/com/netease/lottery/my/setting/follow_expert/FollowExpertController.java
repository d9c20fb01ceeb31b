/*
 * Feeds a paged list of followed experts, one row layout per expert, and lets each row switch that
 * expert's push notifications on the server. The base RecycleViewController drives loading through
 * createCall and builds rows through createViewHolder. Each FollowExpertViewHolder holds this
 * controller and calls toggleOpenPush when its icon is tapped. A push change goes to the server
 * first; only on success is the model's openPush flag flipped and the row rebound, so the icon
 * does not change for a request that failed.
 */
package com.netease.lottery.my.setting.follow_expert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.event.ExpFollowRefresh;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.ApiFollowExpertList;
import com.netease.lottery.model.FollowExpertModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

class FollowExpertController extends RecycleViewController<FollowExpertModel, ApiFollowExpertList, FollowExpertViewHolder> {

    public FollowExpertController(BaseFragment fragment) {
        super(fragment, true, true, 20);
    }

    @Override
    public FollowExpertViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself. The
        // controller is handed to the holder so that its click can reach toggleOpenPush.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_follow_expert_item, parent, false);
        return new FollowExpertViewHolder(this, itemView);
    }

    @Override
    public Call<ApiFollowExpertList> createCall(boolean isRefresh, int source, int nextPage) {
        // isRefresh is not used; the first load and later pages make the same request, differing
        // only in source and nextPage.
        return ApiClient.getService().getFollowExpertSettings(source, nextPage);
    }

    @Override
    public int getItemType(FollowExpertModel modelData) {
        // There is a single view type, so createViewHolder can ignore viewType.
        return 0;
    }

    public void toggleOpenPush(FollowExpertModel expert, int position) {
        if (expert == null) {
            return;
        }
        try {
            showLoading(true);
            // The request asks for the opposite of the current flag; the model itself stays
            // unchanged until the server confirms.
            boolean newStatus = !expert.openPush;
            ApiClient.getService().setFollowExpertPush(expert.expertId, newStatus).enqueue(new ApiCallback<ApiBase>() {
                @Override
                public void onSuccess(ApiBase apiRes) {
                    try {
                        // This is posted before the destroyed check, so other listeners hear of
                        // the change even when this screen is gone.
                        EventBus.getDefault().post(new ExpFollowRefresh(ExpFollowRefresh.PAGE_ALL));
                        if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                            return;
                        }
                        showLoading(false);
                        // Flipping again gives the same value as newStatus as long as nothing else
                        // changed the flag meanwhile. notifyItemChanged makes the adapter rebind
                        // the row at the position captured at click time, and bindData then draws
                        // the new icon.
                        expert.openPush = !expert.openPush;
                        adapter.notifyItemChanged(position);
                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorMessage(String errMsg) {

                }

                @Override
                public void onError(int errorCode, String msg) {
                    try {
                        if (AppCommonUtil.isFragmentDestroyed(fragment)) {
                            return;
                        }
                        showLoading(false);
                        // ApiCallback reports noneCode when there was no body or the call failed
                        // outright. In that case msg is either the default string or raw exception
                        // text, so the default network string is shown; any other code comes with
                        // the server's own message.
                        if (errorCode != ErrorCodes.noneCode) {
                            ToastManager.showToast(msg);
                        } else {
                            ToastManager.showToast(R.string.default_network_error);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
