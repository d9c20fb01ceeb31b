package com.netease.lottery.model;

import java.util.List;

/**
 * A cross-trade card: a bookmaker and the matches whose odds it moved.
 */
public class CrossTradeListModel extends BaseModel {
    public String company;
    public List<MatchListModel> matchList;
}
