package com.netease.lottery.event;

/**
 * Posted after a purchase that used a coupon.
 */
public class CouponPurchasedEvent {
}
