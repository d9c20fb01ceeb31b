package com.netease.lottery.model;

/**
 * The coupon a scheme purchase would use: its id, the tip shown on the buy bar, and the cost after
 * the coupon.
 */
public class SchemeCouponInfo extends BaseModel {
    public Long userCouponId;
    public String buyThreadTips;
    public int realCost;
}
