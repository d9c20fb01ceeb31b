/*
 * Supplies a paged coupon list for one coupon category to the RecycleViewController base, which
 * drives paging and display. It inflates one item layout, builds the request for each page through
 * the API service, and gives an empty message per category plus a shared empty image. The type
 * chosen at construction goes into every request and into each CouponViewHolder.
 */
package com.netease.lottery.coupon.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.R;
import com.netease.lottery.base.BaseFragment;
import com.netease.lottery.model.ApiCouponList;
import com.netease.lottery.model.CouponModel;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.widget.recycleview.RecycleViewController;

import retrofit2.Call;

public class CouponListController extends RecycleViewController<CouponModel, ApiCouponList, CouponViewHolder> {

    /**
     * Coupon category: the empty texts show 1 as usable, 2 as used and 3 as expired; any other
     * value falls back to the base class's empty text.
     */
    private int type;

    public CouponListController(BaseFragment fragment, int type) {
        super(fragment, false, true, 10);
        this.type = type;
    }

    @Override
    public CouponViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_coupon_item, parent, false);
        return new CouponViewHolder(view, type);
    }

    @Override
    public int getItemType(CouponModel record) {
        return 0;
    }

    @Override
    public Call createCall(boolean refresh, int pageIndex, int pageSize) {
        return ApiClient.getService().getUserCoupons(type, pageIndex, pageSize);
    }

    @Override
    public String getEmptyText() {
        if (type == 1) {
            return "您没有可使用优惠券";
        } else if (type == 2) {
            return "您没有已使用优惠券";
        } else if (type == 3) {
            return "您没有已过期优惠券";
        } else {
            return super.getEmptyText();
        }
    }

    @Override
    public int getEmptyImage() {
        return R.mipmap.coupon_empty_icon;
    }


}
