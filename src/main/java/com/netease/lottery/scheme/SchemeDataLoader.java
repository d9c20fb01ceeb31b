package com.netease.lottery.scheme;

import com.netease.lottery.app.AppConstants;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiBaseKotlin;
import com.netease.lottery.model.SchemeDetailModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.scheme.detail.SchemeDetailPresenter;

import retrofit2.Call;

/**
 * Loads the scheme of the legacy page: its rows go to the adapter and the detail to the page (buy
 * bar, title, favourite); the page state follows the reply (3 loading on a first load, 4 list,
 * 1 network error, 2 no data, 5 deleted). The coupons usable on the scheme come with its detail.
 */
public class SchemeDataLoader {
    private final SchemeDetailFragment fragment;
    private final SchemeDetailAdapter adapter;
    private Call<ApiBaseKotlin<SchemeDetailModel>> detailCall;
    private Call<ApiBaseKotlin<SchemeDetailModel>> couponCall;

    public SchemeDataLoader(SchemeDetailFragment fragment, SchemeDetailAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void loadData() {
        if (adapter.getItemCount() == 0) {
            fragment.setState(3);
        }
        if (detailCall != null) {
            detailCall.cancel();
        }
        detailCall = ApiClient.getService().getSchemeDetail(fragment.getThreadId(), 0);
        detailCall.enqueue(new ApiCallback<ApiBaseKotlin<SchemeDetailModel>>() {
            @Override
            public void onSuccess(ApiBaseKotlin<SchemeDetailModel> res) {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.finishRefreshing();
                SchemeDetailModel detail = res.getData();
                if (detail == null) {
                    if (adapter.getItemCount() == 0) {
                        fragment.setState(2);
                    }
                    return;
                }
                adapter.setItems(SchemeDetailPresenter.buildItems(detail, false));
                fragment.setState(4);
                fragment.bindDetail(detail);
                if (detail.userCouponInfo != null) {
                    fragment.setCoupons(detail.userCouponInfo.canUseCouponList, false, null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.finishRefreshing();
                if (code == AppConstants.CODE_EMPTY_DATA) {
                    fragment.setState(5);
                } else if (adapter.getItemCount() == 0) {
                    fragment.setState(code == AppConstants.CODE_NETWORK_ERROR ? 1 : 2);
                } else {
                    ToastManager.show("刷新数据失败");
                }
            }
        });
    }

    /**
     * Fetches the coupons usable on the scheme again and hands them to the page, which rebuilds its
     * coupon view with usedCouponId chosen when refreshCoupon is set.
     */
    public void loadCoupons(long threadId, final boolean refreshCoupon, final Long usedCouponId) {
        if (couponCall != null) {
            couponCall.cancel();
        }
        couponCall = ApiClient.getService().getSchemeDetail(threadId, 0);
        couponCall.enqueue(new ApiCallback<ApiBaseKotlin<SchemeDetailModel>>() {
            @Override
            public void onSuccess(ApiBaseKotlin<SchemeDetailModel> res) {
                if (fragment.getActivity() == null || res.getData() == null || res.getData().userCouponInfo == null) {
                    return;
                }
                fragment.setCoupons(res.getData().userCouponInfo.canUseCouponList, refreshCoupon, usedCouponId);
            }
        });
    }

    public void release() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (couponCall != null) {
            couponCall.cancel();
        }
    }
}
