/*
 * Holds a start and an end time in milliseconds behind read-only getters.
 */
package com.netease.lottery.galaxy2.mapping;

public class TimeSpan {
    private long startMillis;
    private long endMillis;

    public long getEndMillis() {
        return endMillis;
    }

    public long getStartMillis() {
        return startMillis;
    }
}
