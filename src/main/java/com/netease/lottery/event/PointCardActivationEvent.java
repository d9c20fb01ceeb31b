package com.netease.lottery.event;

/**
 * Posted when a point card was activated.
 */
public class PointCardActivationEvent {
}
