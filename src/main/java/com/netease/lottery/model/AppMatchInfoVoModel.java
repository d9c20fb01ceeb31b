/*
 * One match: home and guest teams, the league, category id and match time as a string. matchInfoId
 * is boxed, so it can be null.
 */
package com.netease.lottery.model;

public class AppMatchInfoVoModel extends BaseModel  {
    public TeamModel homeTeam;
    public TeamModel guestTeam;
    public DataServiceLeagueMatchModel leagueMatch;
    public Long matchInfoId;
    public int lotteryCategoryId;
    public String matchTime;
}
