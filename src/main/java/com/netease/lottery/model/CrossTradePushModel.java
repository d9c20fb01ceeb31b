/*
 * Holds a cross-trade flag, an end-of-service date text and a service status code; toString prints
 * all three.
 */
package com.netease.lottery.model;

public class CrossTradePushModel extends BaseModel{

    public boolean crossTrade;
    public String endOfServiceDate;
    public int serviceStatus;

    @Override
    public String toString() {
        return "CrossTradePushModel{" +
                "crossTrade=" + crossTrade +
                ", endOfServiceDate='" + endOfServiceDate + '\'' +
                ", serviceStatus=" + serviceStatus +
                '}';
    }
}
