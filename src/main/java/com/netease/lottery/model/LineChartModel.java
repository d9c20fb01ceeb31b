package com.netease.lottery.model;

/**
 * A point of an expert's hit-rate chart; XItemDes is its x label shown in the marker.
 */
public class LineChartModel extends BaseModel {
    public String XItemDes;
}
