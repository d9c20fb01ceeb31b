/*
 * List response that returns its league info items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiMacauStarLeagueList extends ApiListBase<MacauStarLeagueInfoModel>{

    public List<MacauStarLeagueInfoModel> data;

    @Override
    public List<MacauStarLeagueInfoModel> getListData(boolean refresh) {
        return data;
    }
}
