/*
 * Data holder for one betting option: name, id, odds and three nullable flags.
 */
package com.netease.lottery.model;

public class BetItemModel extends BaseModel {
    public Float odds;
    public Integer isRecommend;
    public Integer isMRecommend;
    public Integer isMatchResult;
    public String playItemName;
    public Float playItemId;
}
