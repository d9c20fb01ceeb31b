/*
 * Response body carrying a single JingdongPayModel.
 */
package com.netease.lottery.model;

public class ApiJingdongGoodInfo extends ApiBase {

    public JingdongPayModel data;
}
