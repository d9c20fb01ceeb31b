/*
 * Average odds for one month; toString prints the average first, then the month tag.
 */
package com.netease.lottery.model;

public class MonthAveOddsModel extends BaseModel {

    public String monthTag;//月份
    public float averOdds;//平均赔率

    @Override
    public String toString() {
        return "MonthAveOddsModel{" +
                "averOdds=" + averOdds +
                ", monthTag='" + monthTag + '\'' +
                '}';
    }
}
