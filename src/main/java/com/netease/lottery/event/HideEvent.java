/*
 * Wraps a single public boolean set from the constructor.
 */
package com.netease.lottery.event;

public class HideEvent {

    public boolean hide;

    public HideEvent(boolean hide) {
        this.hide = hide;
    }
}
