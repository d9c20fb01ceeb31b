/*
 * Hit rate and recent record, each as value, unit and description strings.
 */
package com.netease.lottery.model;

public class HitRateAndRed extends BaseModel {

    public String hitRate;//命中率
    public String hitRateUnit;
    public String redNum;//近期战绩
    public String redNumUnit;
    public String hitRateDesc;
    public String hitRateUnitDesc;
    public String redNumDesc;
    public String redNumUnitDesc;
}
