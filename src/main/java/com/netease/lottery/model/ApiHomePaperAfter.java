/*
 * Response body carrying a single HomePagerAfterModel.
 */
package com.netease.lottery.model;

public class ApiHomePaperAfter extends ApiBase{
    public HomePagerAfterModel data;
}
