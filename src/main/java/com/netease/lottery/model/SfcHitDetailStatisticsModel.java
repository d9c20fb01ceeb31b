/*
 * Carries statistics for one plan: category id and name, thread id, title, a rate kept as text and
 * two return figures as doubles.
 */
package com.netease.lottery.model;

/**
 * Description:外插数据
 */
public class SfcHitDetailStatisticsModel extends BaseModel {

    /**
     * lotteryCategoryId means
     * 1 nba
     * 2 .. 不需要
     * 3 .. 不需要
     * 4 足彩
     * 5 不需要
     * 6 ...
     */
    public int lotteryCategoryId;
    public String title;
    public String lotteryCategoryName;
    public long threadId;
    public String bAllRate;
    public double returnMoney;
    public double returnMultiply;

}
