/*
 * List row for one match: ids, time and date text, scores, minute, status, teams, league, play,
 * follow flag and counters.
 */
package com.netease.lottery.model;

public class CompetitionMatchModel extends BaseListModel {

    public long matchInfoId;
    public String jcNum;
    public int lotteryCategoryId;
    public String matchTime;
    public int categoryId;
    public String categoryName;
    public String matchDate;
    public int homeScore;
    public int guestScore;
    public int playMinute;
    public int matchStatus;
    public int viewCount;
    public PlayModel play;
    public boolean hasFollowed;
    public TeamModel homeTeam;
    public TeamModel guestTeam;
    public LeagueMatchModel leagueMatch;
    public int refund;
    public int threadCount;

    @Override
    public String getId() {
        // Keys the row by matchInfoId as a decimal string, so 1024 gives "1024".
        return matchInfoId + "";
    }

}
