/*
 * Filter state for one match tab: selected count, category and tab ids.
 */
package com.netease.lottery.model;

public class TabMatchFilterItemModel extends BaseModel {

    public int size; //tab上显示已筛选数量提示用的
    public long lotteryCategoryId;
    public int matchTabId; //基本赛事、亚盘、欧赔等 具体完成

}
