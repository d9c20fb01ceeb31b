/*
 * An event with id BVX whose three public fields carry the payload, set once by the constructor.
 */
package com.netease.lottery.galaxy2.bean;

import com.netease.lottery.galaxy2.bean.base.BaseEvent;

/**
 * 业务值打点: a named value with an optional sub-value.
 */
public class BvXEvent extends BaseEvent {
    public String name;
    public String value;
    /**
     * The field keeps its underscore name, while the constructor takes subValue.
     */
    public String sub_value;

    public BvXEvent(String name, String value, String subValue) {
        this.name = name;
        this.value = value;
        this.sub_value = subValue;
    }

    @Override
    protected String getEventId() {
        return "BVX";
    }
}
