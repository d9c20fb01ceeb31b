/*
 * One attached project row with its thread, expert, winning colours, price, refund, earliest match
 * and category. lastOne starts false unless set.
 */
package com.netease.lottery.model;

public class AttachProjectModel extends BaseModel {
    public boolean hasThread;
    public long threadId;
    public String threadTitle;
    public ExpItemModel expert;
    public WinningColoursModel winningColours;
    public boolean lastOne = false;
    public String publishTime;
    public int refund;
    public int price;
    public LatestMatchModel earliestMatch;
    public int lotteryCategoryId;
    public String lotteryCategoryName;
    public int showType;
}
