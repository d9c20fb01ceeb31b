package com.netease.lottery.model;

/**
 * Reply of one page of cross-trade cards.
 */
public class ApiCrossTradeCard extends ApiBase {
    public CrossTradeCardModel data;
}
