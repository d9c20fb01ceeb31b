package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of an expert ranking or followed-experts page.
 */
public class ApiExpertList extends ApiListBase<ExpAllItemModel> {
    public List<ExpAllItemModel> data;

    @Override
    public List<ExpAllItemModel> getListData(boolean refresh) {
        return data;
    }
}
