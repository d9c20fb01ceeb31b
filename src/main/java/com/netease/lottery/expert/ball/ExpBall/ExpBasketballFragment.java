package com.netease.lottery.expert.ball.ExpBall;

/**
 * The expert tab's "all experts" page for basketball (lottery category 2).
 */
public class ExpBasketballFragment extends ExpBallFragment {

    @Override
    protected int getBallType() {
        return 2;
    }
}
