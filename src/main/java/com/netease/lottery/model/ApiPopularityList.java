/*
 * List response that returns its PopularityModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiPopularityList extends ApiListBase<PopularityModel> {
    public List<PopularityModel> data;

    @Override
    public List<PopularityModel> getListData(boolean refresh) {
        return data;
    }
}
