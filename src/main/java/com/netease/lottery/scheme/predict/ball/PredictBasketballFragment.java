package com.netease.lottery.scheme.predict.ball;

/**
 * The basketball schemes page of the legacy predict tabs (lottery category 2).
 */
public class PredictBasketballFragment extends PredictBallFragment {

    @Override
    protected int getType() {
        return 2;
    }
}
