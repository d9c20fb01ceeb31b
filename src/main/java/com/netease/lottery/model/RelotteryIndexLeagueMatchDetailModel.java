/*
 * League detail page: a header block with totals and the list of its matches.
 */
package com.netease.lottery.model;

import java.util.List;

public class RelotteryIndexLeagueMatchDetailModel extends BaseModel {
    public RelotteryIndexLeagueMatchHeadModel topInfo;
    public List<RelotteryIndexListModel> matchlist;
}
