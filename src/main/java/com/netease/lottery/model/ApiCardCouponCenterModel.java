package com.netease.lottery.model;

/**
 * Reply of the card and coupon centre.
 */
public class ApiCardCouponCenterModel extends ApiBase {
    public CardCouponCenterModel data;
}
