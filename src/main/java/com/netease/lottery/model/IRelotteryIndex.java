package com.netease.lottery.model;

/**
 * A row of the index list: its type is "NOTSTART", "HISTORY" or "DIVIDERS".
 */
public interface IRelotteryIndex {
    String getType();
}
