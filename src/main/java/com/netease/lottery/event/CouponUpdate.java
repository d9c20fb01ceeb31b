package com.netease.lottery.event;

/**
 * Posted when coupons were received, so coupon lists reload.
 */
public class CouponUpdate {
}
