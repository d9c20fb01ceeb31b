/*
 * PayServiceController lists paid services through RecycleViewController using a single row type.
 * The two cache hooks are overridden to do nothing, so every load goes to the server.
 */
package com.netease.lottery.dataservice.PayService;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.Lottomat.R;
import com.netease.lottery.model.ApiPayServiceList;
import com.netease.lottery.model.PayServiceModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

/**
 * The paid data services, one row each with the user's order state, in one page.
 */
public class PayServiceController extends RecycleViewController<PayServiceModel, ApiPayServiceList, PayServiceViewHolder> {

    private PayServiceFragment payServiceFragment;

    public PayServiceController(PayServiceFragment fragment) {
        // The two flags differ from the list presenters, which pass false, false.
        super(fragment, true, false);
        this.payServiceFragment = fragment;
    }

    @Override
    public int getItemType(PayServiceModel item) {
        // All rows share one view type, 0.
        return 0;
    }

    @Override
    public PayServiceViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_service, parent, false);
        return new PayServiceViewHolder(payServiceFragment, view);
    }

    // The order states are the user's own: nothing cached between users.
    @Override
    protected void loadFromCache() {
    }

    /**
     * The result is not stored.
     */
    @Override
    protected void saveToCache(ApiPayServiceList result) {
    }

    @Override
    public Call<ApiPayServiceList> createCall(boolean isRefresh, int startPosition, int pageSize) {
        // The paging arguments are ignored, so each call, a refresh included, asks for the whole
        // list.
        return ApiClient.getService().getPayServiceList();
    }
}
