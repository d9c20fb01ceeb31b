package com.netease.lottery.scheme.view.bet;

import android.view.View;
import android.view.ViewGroup;

import com.netease.lottery.model.BetModel;
import com.netease.lottery.model.MatchModel;

/**
 * One play row of a match on the legacy scheme page: a BetView made for the container, then bound
 * with the play and its match (the match's category decides two or three columns).
 */
public class BetViewHolder {
    private BetView betView;

    public View createView(int categoryId, ViewGroup parent) {
        betView = new BetView(parent.getContext());
        return betView;
    }

    public void bindData(BetModel betModel, MatchModel matchModel, int index) {
        betView.bindBet(betModel, matchModel);
    }
}
