package com.netease.lottery.event;

import java.io.Serializable;

/**
 * Asks the main page to open the tab or page of a message's redirect type.
 */
public class MessageRedirectPageEvent1 implements Serializable {
    public int redirectType;
}
