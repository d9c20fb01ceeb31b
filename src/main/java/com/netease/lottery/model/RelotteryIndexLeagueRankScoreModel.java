package com.netease.lottery.model;

/**
 * A team's row in a league's index ranking: rank, team, logo and score.
 */
public class RelotteryIndexLeagueRankScoreModel extends BaseModel {
    public int rank;
    public long teamId;
    public String team;
    public String teamIcon;
    public String score;
}
