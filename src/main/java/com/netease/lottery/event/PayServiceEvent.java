package com.netease.lottery.event;

/**
 * Posted after a data service was bought, activated or subscribed; its pages reload.
 */
public class PayServiceEvent {
}
