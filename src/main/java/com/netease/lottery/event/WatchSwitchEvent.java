package com.netease.lottery.event;

/**
 * Carries the "watch matches" switch for the live list.
 */
public class WatchSwitchEvent {
    public boolean watchSwitch;
}
