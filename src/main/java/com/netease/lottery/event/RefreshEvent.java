package com.netease.lottery.event;

/**
 * Asks the receiving page to reload.
 */
public class RefreshEvent {
}
