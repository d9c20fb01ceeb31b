package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the paid data services with the user's state of each.
 */
public class ApiPayServiceList extends ApiListBase<PayServiceModel> {
    public List<PayServiceModel> data;

    @Override
    public List<PayServiceModel> getListData(boolean refresh) {
        return data;
    }
}
