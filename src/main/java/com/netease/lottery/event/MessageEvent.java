package com.netease.lottery.event;

/**
 * Posted when a push message arrived.
 */
public class MessageEvent {
    public boolean hasNew;

    public MessageEvent(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
