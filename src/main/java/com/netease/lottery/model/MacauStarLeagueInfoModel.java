/*
 * Per-league summary: best streak, total hits description and total hit rate, all strings.
 */
package com.netease.lottery.model;

public class MacauStarLeagueInfoModel extends BaseModel {
    public String bestHitRate; //近100场最多连红
    public String leagueMatchName; //联赛名字
    public long leagueMatchId; //联赛id
    public String totalHitDesc; //总个数描述
    public String totalHitRate; //总胜率
}
