package com.netease.lottery.event;

/**
 * The redirect type the match page hands on after its own page switch, for the pages under it and
 * the followed pages.
 */
public class MessageRedirectPageEvent3 {
    public int redirectType;
}
