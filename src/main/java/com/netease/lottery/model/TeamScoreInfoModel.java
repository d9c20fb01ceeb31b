/*
 * For one league match: home and away names with rating scores, win, draw and loss probabilities
 * as strings, and a history list.
 */
package com.netease.lottery.model;

import java.util.List;

public class TeamScoreInfoModel extends BaseModel {
    public String away;
    public int awayRatingScore;
    public String drawProbability;
    public List<HistoryModel> history;
    public String home;
    public int homeRatingScore;
    public long leagueMatchId;
    public String lossProbability;
    public String winProbability;
}
