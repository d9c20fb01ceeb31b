package com.netease.lottery.scheme.predict.ball;

/**
 * The football schemes page of the legacy predict tabs (lottery category 1).
 */
public class PredictFootballFragment extends PredictBallFragment {

    @Override
    protected int getType() {
        return 1;
    }
}
