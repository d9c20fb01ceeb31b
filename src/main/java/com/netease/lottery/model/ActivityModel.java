package com.netease.lottery.model;

/**
 * One activity of the activity square: picture, title and where a tap leads.
 */
public class ActivityModel extends BaseModel {
    public long activityPlazaId;
    public String title;
    public String imgUrl;
    public int redirectType;
    public String redirectLink;
}
