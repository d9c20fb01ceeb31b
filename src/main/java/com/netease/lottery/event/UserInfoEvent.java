package com.netease.lottery.event;

/**
 * Posted when the signed-in user's details may have changed; receivers reload them.
 */
public class UserInfoEvent {
}
