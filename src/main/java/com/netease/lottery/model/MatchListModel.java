package com.netease.lottery.model;

/**
 * A match of a cross-trade (odds movement) card: teams, score, status (1 = not started,
 * 2 = playing, 3 = finished), opening and current 1X2 odds, the Asian handicap result
 * (resultStatus -1 lost, 0 push, 1 won) and the number of schemes on it.
 */
public class MatchListModel extends BaseModel {
    public long matchInfoId;
    public String matchDate;
    public String matchTime;
    public int matchStatus;
    public String leagueName;
    public String home;
    public String homeIcon;
    public int homeScore;
    public String guest;
    public String guestIcon;
    public int guestScore;
    public Odds instantOdds;
    public Odds originalOdds;
    public OddsAsiaResult oddsAsiaResult;
    public int threadCount;

    public static class Odds extends BaseModel {
        public String w;
        public String d;
        public String l;
    }

    public static class OddsAsiaResult extends BaseModel {
        public String drawsConcede;
        public int resultStatus;
    }
}
