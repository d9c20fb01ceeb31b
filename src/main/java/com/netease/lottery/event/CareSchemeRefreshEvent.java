package com.netease.lottery.event;

/**
 * Asks the followed experts' scheme list to reload.
 */
public class CareSchemeRefreshEvent {
}
