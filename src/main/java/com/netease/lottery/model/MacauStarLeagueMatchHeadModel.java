/*
 * Header for a league detail page. It adds league name and id, a total count and a hit rate, each
 * split into value, description, unit and unit description strings. It also inherits every match
 * field of MacauStarListModel.
 */
package com.netease.lottery.model;

public class MacauStarLeagueMatchHeadModel extends MacauStarListModel {
    public String totalNum; //总个数
    public String totalNumDesc; //总个数描述
    public String totalNumUnit; //总个数单位
    public String totalNumUnitDesc; //总个数单位描述


    public String hitRate; //胜率
    public String hitRateDesc; //胜率描述
    public String hitRateUnit; //胜率单位
    public String hitRateUnitDesc; //胜率单位描述

    public String leagueMatchName; //联赛名称
    public long leagueMatchId; //联赛id

    @Override
    public String toString() {
        // Prints only the ten fields declared here. The inherited match fields are left out
        // because the parent's toString is never called.
        return "MacauStarLeagueMatchHeadModel{" +
                "hitRate='" + hitRate + '\'' +
                ", hitRateDesc='" + hitRateDesc + '\'' +
                ", hitRateUnit='" + hitRateUnit + '\'' +
                ", hitRateUnitDesc='" + hitRateUnitDesc + '\'' +
                ", leagueMatchId=" + leagueMatchId +
                ", leagueMatchName='" + leagueMatchName + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", totalNumDesc='" + totalNumDesc + '\'' +
                ", totalNumUnit='" + totalNumUnit + '\'' +
                ", totalNumUnitDesc='" + totalNumUnitDesc + '\'' +
                '}';
    }
}
