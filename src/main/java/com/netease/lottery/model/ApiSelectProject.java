/*
 * Copies the SelectProjectModel items into a fresh BaseListModel list on each call, with the same
 * result whether or not refresh is set.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiSelectProject extends ApiListBase<BaseListModel> {

    public List<SelectProjectModel> data;

    @Override
    public List<BaseListModel> getListData(boolean refresh) {
        List<BaseListModel> all = new ArrayList<>();
        all.addAll(data);
        return all;
    }
}
