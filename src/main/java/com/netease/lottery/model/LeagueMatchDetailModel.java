package com.netease.lottery.model;

import java.util.List;

/**
 * An expert's record in one league: the header and the expert's plans in it.
 */
public class LeagueMatchDetailModel extends BaseModel {
    public LeagueMatchHeadModel leagueMatchTopInfo;
    public List<ExpPlanModel> threadList;
}
