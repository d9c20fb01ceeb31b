package com.netease.lottery.event;

/**
 * The redirect type handed on to the match pages (step 2).
 */
public class MessageRedirectPageEvent2 {
    public int redirectType;
}
