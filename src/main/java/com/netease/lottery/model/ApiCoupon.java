package com.netease.lottery.model;

import java.util.List;

/**
 * One page of the user's coupons.
 */
public class ApiCoupon extends BaseModel {
    public List<CouponModel> couponList;
}
