package com.netease.lottery.model;

/**
 * The activity square's tip on the My page: a text (desc) and an icon address (data).
 */
public class ActivityTipsModel extends BaseModel {
    public String desc;
    public String data;
}
