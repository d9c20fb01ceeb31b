package com.netease.lottery.event;

/**
 * The redirect type handed on to the match pages (step 3).
 */
public class MessageRedirectPageEvent3 {
    public int redirectType;
}
