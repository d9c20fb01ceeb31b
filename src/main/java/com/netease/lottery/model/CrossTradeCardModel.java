package com.netease.lottery.model;

import java.util.List;

/**
 * One page of cross-trade cards: the current ones and the finished ones.
 */
public class CrossTradeCardModel extends BaseModel {
    public List<CrossTradeListModel> crossTradeCardList;
    public List<CrossTradeListModel> historyCrossTradeCardList;
}
