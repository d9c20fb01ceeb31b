package com.netease.lottery.event;

/**
 * Common parent of the newer event classes.
 */
public class BaseEvent {
}
