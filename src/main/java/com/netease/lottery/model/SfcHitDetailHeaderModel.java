package com.netease.lottery.model;

/**
 * Summary row of an expert's win-draw-lose hits: hits in any-nine and in the 14-match game, and
 * the best return (money, or else the multiple).
 */
public class SfcHitDetailHeaderModel extends BaseListModel {
    public int optionalNineNum;
    public int winningColoursNum;
    public long returnMoney;
    public long returnMultiply;
}
