package com.netease.lottery.model;

/**
 * Reply of a data service's product and price information.
 */
public class ApiCrossTrade extends ApiBase {
    public CrossTradeModel data;
}
