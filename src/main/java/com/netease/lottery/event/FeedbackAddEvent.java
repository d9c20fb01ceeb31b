package com.netease.lottery.event;

import com.netease.lottery.galaxy.aamodel.AAFeedback;

/**
 * Posted after a feedback was sent (or failed to send).
 */
public class FeedbackAddEvent {
    public AAFeedback feedback;

    public FeedbackAddEvent(AAFeedback feedback) {
        this.feedback = feedback;
    }
}
