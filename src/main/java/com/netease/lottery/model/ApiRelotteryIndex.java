/*
 * Response body carrying a single RelotteryIndexModel, which toString prints.
 */
package com.netease.lottery.model;

public class ApiRelotteryIndex extends ApiBase {
    public RelotteryIndexModel data;

    @Override
    public String toString() {
        return "ApiRelotteryIndex{" +
                "data=" + data +
                '}';
    }
}
