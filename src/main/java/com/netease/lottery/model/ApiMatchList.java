/*
 * List response that returns its HomeMatchModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiMatchList extends ApiListBase<HomeMatchModel> {

    public List<HomeMatchModel> data;

    @Override
    public List<HomeMatchModel> getListData(boolean refresh) {
        return data;
    }
}
