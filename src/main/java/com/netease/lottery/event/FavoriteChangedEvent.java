package com.netease.lottery.event;

/**
 * Posted when a followed match changed.
 */
public class FavoriteChangedEvent {
}
