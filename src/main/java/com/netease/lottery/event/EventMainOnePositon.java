/*
 * Holds no data; receivers can act on its type alone.
 */
package com.netease.lottery.event;

public class EventMainOnePositon {
    public EventMainOnePositon() {
    }
}
