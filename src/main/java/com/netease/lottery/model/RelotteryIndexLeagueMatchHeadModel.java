package com.netease.lottery.model;

public class RelotteryIndexLeagueMatchHeadModel extends RelotteryIndexListModel {
    public String totalNum; //总个数
    public String totalNumDesc; //总个数描述
    public String totalNumUnit; //总个数单位
    public String totalNumUnitDesc; //总个数单位描述


    public String hitRate; //胜率
    public String hitRateDesc; //胜率描述
    public String hitRateUnit; //胜率单位
    public String hitRateUnitDesc; //胜率单位描述

    /**
     * Inherits leagueMatchId from the list model, so only the name is declared here.
     */
    public String leagueMatchName; //联赛名称
}
