package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of an expert's record by league.
 */
public class ApiExpLeagueList extends ApiListBase<ExpLeagueInfoModel> {
    public List<ExpLeagueInfoModel> data;

    @Override
    public List<ExpLeagueInfoModel> getListData(boolean refresh) {
        return data;
    }
}
