package com.netease.lottery.event;

/**
 * Posted when a scheme was added to or removed from the favourites.
 */
public class SchemeFavorEvent {
}
