package com.netease.lottery.event;

/**
 * Asks the match page to open a column.
 */
public class RedirectColumnEvent {
    public String column;

    public RedirectColumnEvent(String column) {
        this.column = column;
    }
}
