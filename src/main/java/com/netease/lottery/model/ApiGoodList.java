package com.netease.lottery.model;

/**
 * Reply of the recharge packages.
 */
public class ApiGoodList extends ApiBase {
    public GoodListModel data;
}
