package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of the point-card use records, with the points left and used.
 */
public class ApiPointsRecord extends ApiBase {
    public PointsRecord data;

    public static class PointsRecord extends BaseModel {
        public String surplusPoint;
        public String usePoint;
        public List<RecordModel> recordList;
    }
}
