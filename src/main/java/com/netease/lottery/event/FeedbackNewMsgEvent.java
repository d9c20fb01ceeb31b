package com.netease.lottery.event;

/**
 * Posted after the feedback replies were fetched: success true/false, null when nothing was sent.
 */
public class FeedbackNewMsgEvent {
    public Boolean success;

    public FeedbackNewMsgEvent(Boolean success) {
        this.success = success;
    }
}
