/*
 * Pages the followed experts with their newest scheme into one list and flips each expert's push
 * from their row. The base RecycleViewController gets each page from createCall and each row from
 * createViewHolder. Every holder is handed this controller, so a row can reach onFollowClick with
 * its model and position. The push change goes to the server first, and the model and row change
 * only after the call succeeds.
 */
package com.netease.lottery.expert.follow.ExpCareScheme;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiAttachProjectList;
import com.netease.lottery.model.ApiBase;
import com.netease.lottery.model.AttachProjectModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The followed experts, each with their newest scheme; a row's bell turns that expert's push on
 * or off.
 */
public class ExpCareSchemeController extends RecycleViewController<AttachProjectModel, ApiAttachProjectList, ExpFollowHolder> {

    public ExpCareSchemeController(ExpCareSchemeFragment fragment, boolean enableRefresh, boolean enableLoadMore) {
        super(fragment, enableRefresh, enableLoadMore);
    }

    @Override
    public int getItemType(AttachProjectModel item) {
        // Every row has type 0, so the list holds one kind of holder.
        return 0;
    }

    @Override
    public ExpFollowHolder createViewHolder(ViewGroup parent, int position) {
        return new ExpFollowHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exp_care_scheme, parent, false), fragment.getActivity());
    }

    @Override
    public Call<ApiAttachProjectList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // startPosition and pageSize go straight to the server as offset and count, and isRefresh
        // does not change the request.
        return ApiClient.getService().getFollowExpertPlans(startPosition, pageSize);
    }

    /**
     * Flips the row expert's push setting on the server, then shows the new state.
     */
    public void onFollowClick(final AttachProjectModel model, final int position) {
        if (model == null || model.expert == null) {
            return;
        }
        // The wanted state is the inverse of the current one, kept before the call so the callback
        // writes exactly what was sent: openPush false sends true.
        final boolean openPush = !model.expert.openPush;
        ApiClient.getService().setFollowExpertPush(model.expert.userId, openPush).enqueue(new ApiCallback<ApiBase>() {
            @Override
            public void onSuccess(ApiBase apiRes) {
                // The local flag changes only once the server agrees; then just the row at the
                // position captured at click time is redrawn.
                model.expert.openPush = openPush;
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the flag stays as it was, and the server's message is shown, or the
                // default network error text when that message is empty.
                ToastManager.showToast(TextUtils.isEmpty(msg) ? fragment.getString(R.string.default_network_error) : msg);
            }
        });
    }
}
