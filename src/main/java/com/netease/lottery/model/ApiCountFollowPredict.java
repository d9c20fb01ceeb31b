/*
 * Response body carrying a single CountFollowPredictModel.
 */
package com.netease.lottery.model;

public class ApiCountFollowPredict extends ApiBase{

    public CountFollowPredictModel data;

}
