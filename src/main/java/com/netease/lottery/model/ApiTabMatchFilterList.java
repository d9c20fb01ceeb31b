/*
 * List response that returns its TabMatchFilterItemModel items unchanged, ignoring the refresh
 * flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiTabMatchFilterList extends ApiListBase<TabMatchFilterItemModel> {

    public List<TabMatchFilterItemModel> data;

    @Override
    public List<TabMatchFilterItemModel> getListData(boolean refresh) {
        return data;
    }
}
