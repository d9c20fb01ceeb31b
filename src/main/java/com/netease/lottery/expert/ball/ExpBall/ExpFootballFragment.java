package com.netease.lottery.expert.ball.ExpBall;

/**
 * The expert tab's "all experts" page for football (lottery category 1).
 */
public class ExpFootballFragment extends ExpBallFragment {

    @Override
    protected int getBallType() {
        return 1;
    }
}
