package com.netease.lottery.model;

/**
 * An expert's 14-match (胜负彩) and any-nine (任九) record, and a scheme's stake and return.
 */
public class WinningColoursModel extends BaseModel {
    public int threadSize;
    public int inSaleThreadSize;
    public int winningColoursNum;
    public int optionalNineNum;
    public String bAllRate;
    public String bettingMoney;
    public long returnMoney;
    public long returnMultiply;
}
