package com.netease.lottery.model;

/**
 * One line of the trend legend: a name and what it means.
 */
public class TrendDesModel extends BaseModel {
    public String name;
    public String desc;
}
