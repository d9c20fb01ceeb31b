package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of one page of the activity square.
 */
public class ApiActivityList extends ApiListBase<ActivityModel> {
    public List<ActivityModel> data;

    @Override
    public List<ActivityModel> getListData(boolean refresh) {
        return data;
    }
}
