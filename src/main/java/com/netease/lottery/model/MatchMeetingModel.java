package com.netease.lottery.model;

/**
 * A past match of a team: teams, score, the handicap it was played at, and its result for the team
 * (status 0/1/2; null = unknown).
 */
public class MatchMeetingModel extends BaseModel {
    public String matchTime;
    public String leagueMatchName;
    public long homeId;
    public long guestId;
    public String homeName;
    public String guestName;
    public int homeScore;
    public int guestScore;
    public Float handicap;
    public Integer status;
}
