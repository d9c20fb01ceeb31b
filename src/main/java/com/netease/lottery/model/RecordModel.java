package com.netease.lottery.model;

/**
 * One point-card use: what it paid for, when, and the amount with its sign and unit.
 */
public class RecordModel extends BaseModel {
    public String title;
    public String orderTime;
    public String symbol;
    public String orderPrice;
    public String orderUnit;
}
