/*
 * Response body carrying a single HomePageModel.
 */
package com.netease.lottery.model;

public class ApiHomePageInfo extends ApiBase{

    public HomePageModel data;
}
