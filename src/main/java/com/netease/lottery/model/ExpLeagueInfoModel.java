/*
 * Holds a league match id and name, with two rate description strings for an expert.
 */
package com.netease.lottery.model;

public class ExpLeagueInfoModel extends BaseModel {
    //赛事Id
    public long leagueMatchId;
    //赛事名称
    public String leagueMatchName;
    //近一周场次命中率
    public String bestMatchesHitRate;
    //本赛事命中率
    public String totalHitRateDesc;
}
