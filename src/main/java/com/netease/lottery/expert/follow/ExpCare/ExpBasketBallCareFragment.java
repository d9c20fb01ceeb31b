package com.netease.lottery.expert.follow.ExpCare;

/**
 * The followed experts of basketball (lottery category 2), a page of the follow tab.
 */
public class ExpBasketBallCareFragment extends ExpCareFragment {

    @Override
    protected int getExpType() {
        return 2;
    }
}
