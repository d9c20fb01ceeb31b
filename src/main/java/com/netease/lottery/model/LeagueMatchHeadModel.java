package com.netease.lottery.model;

/**
 * Header of an expert's league page: the league, the expert's name and hit rates, all as text.
 */
public class LeagueMatchHeadModel extends BaseListModel {
    public String leagueMatchName;
    public String nickname;
    public String bestMatchesHitRate;
    public String bestMatchesHitRateDesc;
    public String totalLeagueMatch;
    public String totalHitRateDesc;
}
