package com.netease.lottery.event;

/**
 * The redirect type handed to the match page, which turns to that type's page and posts the type
 * again as MessageRedirectPageEvent3.
 */
public class MessageRedirectPageEvent2 {
    public int redirectType;
}
