package com.netease.lottery.model;

/**
 * One bookmaker row of a handicap group: area (1 = the other layout), the three odds as text, the
 * handicap, whether it hit (0 = not settled, 1 = hit, 2 = missed), and two 3-bit masks: which
 * outcomes hit and which the model recommends.
 */
public class HandicapInfoModel extends BaseModel {
    public int area;
    public int hitStatus;
    public int hits;
    public int modelRecommend;
    public String winsOdds;
    public String drawsOdds;
    public String lossesOdds;
    public String concede;
}
