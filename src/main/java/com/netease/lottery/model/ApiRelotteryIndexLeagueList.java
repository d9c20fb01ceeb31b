/*
 * List response that returns its league info items unchanged for refresh and later pages alike.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiRelotteryIndexLeagueList extends ApiListBase<RelotteryIndexLeagueInfoModel>{
    public List<RelotteryIndexLeagueInfoModel> data;
    @Override
    public List<RelotteryIndexLeagueInfoModel> getListData(boolean refresh) {
        return data;
    }
}
