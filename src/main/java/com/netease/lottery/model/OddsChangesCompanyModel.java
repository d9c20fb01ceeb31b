package com.netease.lottery.model;

/**
 * A bookmaker the odds-change alerts can follow.
 */
public class OddsChangesCompanyModel extends BaseModel {
    public long cid;
    public String companyName;
}
