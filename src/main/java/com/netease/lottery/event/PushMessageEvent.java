package com.netease.lottery.event;

/**
 * Updates the message red dot; isRefresh asks for the unread count again.
 */
public class PushMessageEvent {
    public boolean isRefresh;

    public PushMessageEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
