package com.netease.lottery.event;

/**
 * Posted when the user's message state changed.
 */
public class UserMessageEvent {
}
