package com.netease.lottery.event;

/**
 * Posted when the user signed out.
 */
public class ExitAccountEvent {
}
