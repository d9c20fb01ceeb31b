package com.netease.lottery.model;

/**
 * The current score of one match.
 */
public class LiveScoreModel extends BaseModel {
    public long matchInfoId;
    public int homeScore;
    public int guestScore;
}
