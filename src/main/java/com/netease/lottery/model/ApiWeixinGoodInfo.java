/*
 * Response body carrying a single WeixinPayModel.
 */
package com.netease.lottery.model;

public class ApiWeixinGoodInfo extends ApiBase {

    public WeixinPayModel data;
}
