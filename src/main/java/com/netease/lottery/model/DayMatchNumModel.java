/*
 * Pairs a day string with a match count for that day.
 */
package com.netease.lottery.model;

public class DayMatchNumModel extends BaseModel {
    public String day;
    public int num;
}
