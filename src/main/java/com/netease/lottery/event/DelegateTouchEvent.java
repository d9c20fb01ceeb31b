package com.netease.lottery.event;

/**
 * Tells the match page whether a list page wants its touches handed on, and which page asks.
 */
public class DelegateTouchEvent {
    public boolean shouldDelegate;
    public String source;

    public DelegateTouchEvent(boolean shouldDelegate, String source) {
        this.shouldDelegate = shouldDelegate;
        this.source = source;
    }
}
