/*
 * Pairs a league match id with its name; the expert models hold lists of these, and toString
 * prints both fields.
 */
package com.netease.lottery.model;

public class ExpGoodAtMatchModel extends BaseModel {
    public long leagueMatchId;
    public String leagueMatchName;

    @Override
    public String toString() {
        return "ExpGoodAtMatchModel{" +
                "leagueMatchId=" + leagueMatchId +
                ", leagueMatchName='" + leagueMatchName + '\'' +
                '}';
    }
}
