package com.netease.lottery.model;

/**
 * A point card's detail: the card, its privileges, and whether it can be activated now
 * (canBeActivated 1 = yes, 0 = no with prompt saying why).
 */
public class PointCardDetailModel extends BaseModel {
    public CardInfo cardInfo;
    public String privilegeIntroduction;
    public int canBeActivated;
    public String estimateExpireDate;
    public String prompt;
}
