/*
 * List response that returns its DishRoadListModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiDishRoadList extends ApiListBase<DishRoadListModel> {

    public List<DishRoadListModel> data;

    @Override
    public List<DishRoadListModel> getListData(boolean refresh) {
        return data;
    }
}
