package com.netease.lottery.event;

/**
 * Posted when the user's coupons changed.
 */
public class MyCouponEvent {
}
