package com.netease.lottery.event;

/**
 * Asks the home page to scroll.
 */
public class HomepageScrollEvent {
}
