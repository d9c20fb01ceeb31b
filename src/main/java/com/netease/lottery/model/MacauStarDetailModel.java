/*
 * Detail page state: trial days left, expiry date, subscription and data flags, trial product id,
 * and match info with its handicaps.
 */
package com.netease.lottery.model;

public class MacauStarDetailModel extends BaseModel {
    public int freeTrialDays; //免费试用剩余多少天（-1：仅一次机会，0：试用完毕，1+：试用天数）
    public String expirationDate; //到期日，格式：2018-07-03
    public int macauSubscribe; //订阅澳门赔率欧赔0：未订阅，1：已订阅
    public long trialProductId; //试用产品id
    public boolean hasMacauData; //false无澳门数据:
    public boolean isCheckSubscribe;

    public MacauMatchInfo macauMatchInfo;
}
