package com.netease.lottery.model;

/**
 * A data-service trial card: its text, expiry, data type and VIP level, its state (bizStatus 0 = not
 * activated, 1 = in use, 2 = expired) and the ids used to activate it.
 */
public class TryCardModel extends BaseListModel {
    public Long userSPTrialCardId;
    public int spId;
    public int spTypeId;
    public String spTypeIdDesc;
    public String cardDesc;
    public String date;
    public String vipLevel;
    public int bizStatus;
}
