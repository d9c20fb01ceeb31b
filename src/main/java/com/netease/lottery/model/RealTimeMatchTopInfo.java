package com.netease.lottery.model;

/**
 * The real-time page's service state: order status (3 = expired), expiry date, whether to remind
 * (1 = yes) and whether watching matches is switched on.
 */
public class RealTimeMatchTopInfo extends BaseModel {
    public int orderStatus;
    public String expirationDate;
    public int showReminding;
    public int watchMatchSwitch;
}
