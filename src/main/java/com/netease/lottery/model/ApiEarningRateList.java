/*
 * List response that returns its EarningRateModel items unchanged, ignoring the refresh flag.
 */
package com.netease.lottery.model;

import java.util.List;

public class ApiEarningRateList extends ApiListBase<EarningRateModel> {

    public List<EarningRateModel> data;
    @Override
    public List<EarningRateModel> getListData(boolean refresh) {
        return data;
    }
}
