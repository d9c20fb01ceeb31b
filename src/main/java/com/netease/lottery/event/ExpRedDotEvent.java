package com.netease.lottery.event;

/**
 * Posted when the followed-expert red dots changed.
 */
public class ExpRedDotEvent {
}
