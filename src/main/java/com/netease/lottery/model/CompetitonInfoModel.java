/*
 * Holds a lower and an upper odds bound, a match count and the match rows.
 */
package com.netease.lottery.model;

import java.util.List;

public class CompetitonInfoModel extends BaseModel {
    public float lowerOdds;
    public float upperOdds;
    public int matchCount;
    public List<CompetitionMatchModel> matchList;
}
