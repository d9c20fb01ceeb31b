package com.netease.lottery.event;

/**
 * Posted when the tips of the My page entrances changed.
 */
public class MyPageEntranceTipsEvent {
}
