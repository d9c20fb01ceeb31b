package com.netease.lottery.expert.follow.ExpCare;

/**
 * The followed experts of football (lottery category 1), a page of the follow tab.
 */
public class ExpFootBallCareFragment extends ExpCareFragment {

    @Override
    protected int getExpType() {
        return 1;
    }
}
