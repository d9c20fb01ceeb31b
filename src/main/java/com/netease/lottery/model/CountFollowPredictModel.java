/*
 * Holds two in-sale counts, one for soccer and one for basketball.
 */
package com.netease.lottery.model;

/**
 * 赛事预测task
 */
public class CountFollowPredictModel extends BaseModel {

    public int soccerInSaleCount;
    public int basketballInSaleCount;
}
