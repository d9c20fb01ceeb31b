package com.netease.lottery.scheme.predict.follow.PredictCare;

/**
 * The football page of the legacy followed tabs (lottery category 1).
 */
public class PredictFootBallCareFragment extends PredictCareFragment {

    @Override
    protected int getType() {
        return 1;
    }
}
