package com.netease.lottery.model;

/**
 * A row of the Macau star list: its type is "NOTSTART", "HISTORY" or "DIVIDERS".
 */
public interface IMacauStar {
    String getType();
}
