package com.netease.lottery.event;

/**
 * Posted when the user's profile was updated.
 */
public class UserUpdateEvent {
}
