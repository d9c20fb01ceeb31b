/*
 * Response body carrying a single EloDetailModel.
 */
package com.netease.lottery.model;

public class ApiEloDetail extends ApiBase{

    public EloDetailModel data;
}
