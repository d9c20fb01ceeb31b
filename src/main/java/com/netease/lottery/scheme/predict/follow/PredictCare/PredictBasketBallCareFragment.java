package com.netease.lottery.scheme.predict.follow.PredictCare;

/**
 * The basketball page of the legacy followed tabs (lottery category 2).
 */
public class PredictBasketBallCareFragment extends PredictCareFragment {

    @Override
    protected int getType() {
        return 2;
    }
}
