package com.netease.lottery.event;

/**
 * Posted when the server's switch map was refreshed.
 */
public class UpdateSwitchEvent {
}
