package com.netease.lottery.model;

/**
 * The divider row between the not-started and the finished matches of the Macau star list.
 */
public class MacauStarDividersModel implements IMacauStar {
    @Override
    public String getType() {
        return "DIVIDERS";
    }
}
