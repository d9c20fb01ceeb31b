package com.netease.lottery.model;

/**
 * The earliest match of a scheme: teams, score, status and start time.
 */
public class LatestMatchModel extends BaseModel {
    public long matchInfoId;
    public int categoryId;
    public String categoryName;
    public String leagueName;
    public String homeName;
    public String guestName;
    public Integer homeScore;
    public Integer guestScore;
    public Integer matchStatus;
    public String matchTime;
}
