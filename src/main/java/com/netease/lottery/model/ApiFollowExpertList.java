package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the followed experts with their push settings.
 */
public class ApiFollowExpertList extends ApiListBase<FollowExpertModel> {
    public List<FollowExpertModel> data;

    @Override
    public List<FollowExpertModel> getListData(boolean refresh) {
        return data;
    }
}
