package com.netease.lottery.event;

/**
 * Posted when the user's messages changed.
 */
public class MyMessageEvent {
}
