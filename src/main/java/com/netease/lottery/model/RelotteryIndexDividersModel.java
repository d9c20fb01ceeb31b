package com.netease.lottery.model;

/**
 * The divider row between the not-started and the finished matches of the index list.
 */
public class RelotteryIndexDividersModel implements IRelotteryIndex {
    @Override
    public String getType() {
        return "DIVIDERS";
    }
}
