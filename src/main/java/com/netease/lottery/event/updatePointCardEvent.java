package com.netease.lottery.event;

/**
 * Posted when the user's point cards changed (bought, activated or used).
 */
public class updatePointCardEvent {
}
