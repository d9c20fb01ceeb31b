package com.netease.lottery.model;

/**
 * Reply of one point card's detail.
 */
public class ApiPointCardDetail extends ApiBase {
    public PointCardDetailModel data;
}
