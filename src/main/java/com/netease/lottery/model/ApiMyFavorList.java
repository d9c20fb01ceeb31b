/*
 * List response that returns its MyFavorModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiMyFavorList extends ApiListBase<MyFavorModel> {

    public List<MyFavorModel> data;

    @Override
    public List<MyFavorModel> getListData(boolean refresh) {
        return data;
    }
}
