package com.netease.lottery.event;

/**
 * Posted when a trial card was activated.
 */
public class TryCardEvent {
}
