package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of one page of the user's orders.
 */
public class ApiMyOrderList extends ApiListBase<MyOrderModel> {
    public List<MyOrderModel> data;

    @Override
    public List<MyOrderModel> getListData(boolean refresh) {
        return data;
    }
}
