/*
 * List response that returns the coupon list inside the ApiCoupon body, or null when the body or
 * its list is absent.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiCouponList extends ApiListBase<CouponModel> {

    public ApiCoupon data;


    @Override
    public List<CouponModel> getListData(boolean refresh) {
        return (data == null || data.couponList == null) ? null : data.couponList;
    }
}
