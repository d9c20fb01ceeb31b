package com.netease.lottery.expert.ball.EarningRate;

import com.netease.lottery.model.EarningRateModel;

/**
 * What an earning-rate row asks of the list that holds it: which ranking it shows, and what a tap
 * on an expert does.
 */
public interface PopularityController {

    int getPopularityType();

    void onItemClick(EarningRateModel model);
}
