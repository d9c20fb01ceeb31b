/*
 * Response body whose payload is a single string.
 */
package com.netease.lottery.model;

public class ApiGoodInfo extends ApiBase{

    public String data;
}
