/*
 * One league entry with its id, name and a hit description; toString prints all three fields,
 * description first.
 */
package com.netease.lottery.model;

public class LeagueMatchInfo extends BaseModel {
    public String desc; //命中描述
    public long leagueMatchId; //id
    public  String leagueMatchName; //联赛名
    @Override
    public String toString() {
        return "LeagueMatchInfo{" +
                "desc='" + desc + '\'' +
                ", leagueMatchId=" + leagueMatchId +
                ", leagueMatchName='" + leagueMatchName + '\'' +
                '}';
    }
}
