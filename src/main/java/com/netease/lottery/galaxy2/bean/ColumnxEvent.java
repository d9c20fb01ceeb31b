/*
 * An event with id COLUMNX that records a column click as the column's id and its type, both set
 * once by the constructor.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.galaxy2.bean.base.BaseEvent;

/**
 * 栏目点击
 */
public class ColumnxEvent extends BaseEvent {
    public String id;
    public String type;

    public ColumnxEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    protected String getEventId() {
        return "COLUMNX";
    }
}
