package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the number of matches per day.
 */
public class ApiDayMatchNumList extends ApiBase {
    public List<DayMatchNumModel> data;
}
