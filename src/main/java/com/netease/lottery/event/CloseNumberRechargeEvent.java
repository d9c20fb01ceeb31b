package com.netease.lottery.event;

/**
 * Asks the number-lottery recharge page to close.
 */
public class CloseNumberRechargeEvent {
}
