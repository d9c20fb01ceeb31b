/*
 * Data holder for one thread: id, title, win and lock codes, category and business ids, plan text,
 * hit rate, publish time, expert details and price and purchase status.
 */
package com.netease.lottery.model;

public class CompetitionProjectModel extends BaseModel {
    public long threadId;
    public String threadTitle;
    public int isWin;
    public int lotteryCategoryId;
    public int businessTypeId;
    public int plock;
    public String planList;
    public String hitRateValue;
    public String publishTime;
    public ExpDetailModel expert;
    public int refund;
    public int showType;
    public int price;
    public int purchased;
    public int reviewStatus;

}
