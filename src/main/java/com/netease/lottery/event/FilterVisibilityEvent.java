package com.netease.lottery.event;

/**
 * Shows or hides the match filter button.
 */
public class FilterVisibilityEvent {
    public boolean hide;

    public FilterVisibilityEvent(boolean hide) {
        this.hide = hide;
    }
}
