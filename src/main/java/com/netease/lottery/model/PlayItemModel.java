package com.netease.lottery.model;

/**
 * One betting option of a play with its odds.
 */
public class PlayItemModel extends BaseModel {
    public String playItemCode;
    public String playItemName;
    public float odds;
}
