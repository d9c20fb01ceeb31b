package com.netease.lottery.model;

/**
 * Groups the activity link, image and participant count that SchemeDetailModel carries as
 * tcmEntrance.
 */
public class TcmEntranceModel extends BaseModel {
    public String url; //爬楼活动  url
    public String img; //爬楼活动  图片
    public int participants; //参与人数
}
