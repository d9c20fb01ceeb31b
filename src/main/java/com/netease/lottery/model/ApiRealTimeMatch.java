package com.netease.lottery.model;

/**
 * Reply of the real-time (live score) match list.
 */
public class ApiRealTimeMatch extends ApiBase {
    public RealTimeMatchModel data;
}
