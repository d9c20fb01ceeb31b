/*
 * List response that returns its TabLeagueItemModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiTabLeagueList extends ApiListBase<TabLeagueItemModel> {

    public List<TabLeagueItemModel> data;

    @Override
    public List<TabLeagueItemModel> getListData(boolean refresh) {
        return data;
    }
}
