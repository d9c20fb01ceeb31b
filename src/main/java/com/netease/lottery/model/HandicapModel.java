/*
 * One handicap group: its name, trade type, update date and the entries in it. toString prints
 * each field, with the list shown through its elements' own toString.
 */
package com.netease.lottery.model;

import java.util.List;

public class HandicapModel extends BaseModel {
    public String date;//更新日期
    public List<HandicapInfoModel> handicapInfoList;//收集列表
    public int handicapType;//交易类型
    public String name;//让球分组

    @Override
    public String toString() {
        return "HandicapModel{" +
                "date='" + date + '\'' +
                ", handicapInfoList=" + handicapInfoList +
                ", handicapType=" + handicapType +
                ", name='" + name + '\'' +
                '}';
    }
}
