/*
 * List row for one expert plan: thread id and title, category, price, lock, refund, purchase and
 * review codes, win state, groupon and earliest match data, and hit rate and publish texts.
 */
package com.netease.lottery.model;

public class ExpPlanModel extends BaseListModel {
    public AppGrouponVo appGrouponVo;
    public int businessTypeId;
    public LatestMatchModel earliestMatch;
    public String guideBuy;//导购理由，前端处理显示
    public String hitRateValue;
    public int isWin;
    public int lotteryCategoryId;
    public String lotteryCategoryName;
    public int plock;
    public int price;
    public int purchased;
    public int refund;
    public int reviewStatus;
    public int showType;
    public long threadId;
    public String title;
    public WinningColoursModel winningColours;
    public String xStringOne;
    public String publishTime;

    /**
     * Keys the row by threadId as a string, so 501 gives "501".
     */
    @Override
    public String getId() {
        return "" + threadId;
    }
}
