package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of one page of the free plans' news.
 */
public class ApiFreePlansList extends ApiListBase<NewsModel> {
    public FreePlansModel data;

    @Override
    public List<NewsModel> getListData(boolean refresh) {
        return data == null ? null : data.news;
    }
}
