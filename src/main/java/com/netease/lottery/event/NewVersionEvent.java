package com.netease.lottery.event;

/**
 * Posted when a newer app version was found.
 */
public class NewVersionEvent {
}
