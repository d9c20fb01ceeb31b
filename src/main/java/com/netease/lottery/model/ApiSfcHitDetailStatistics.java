package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of one page of the win-draw-lose hit statistics.
 */
public class ApiSfcHitDetailStatistics extends ApiListBase<SfcHitDetailStatisticsModel> {
    public List<SfcHitDetailStatisticsModel> data;

    @Override
    public List<SfcHitDetailStatisticsModel> getListData(boolean refresh) {
        return data;
    }
}
