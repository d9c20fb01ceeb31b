package com.netease.lottery.event;

/**
 * Carries the number of free schemes published.
 */
public class FreeProjectCountEvent {
    public int count;

    public FreeProjectCountEvent(int count) {
        this.count = count;
    }
}
