package com.netease.lottery.event;

/**
 * Posted when the count of followed experts may have changed.
 */
public class ExpCountEvent {
}
