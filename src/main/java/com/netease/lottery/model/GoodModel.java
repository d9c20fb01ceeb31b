package com.netease.lottery.model;

/**
 * A recharge package: its id, name, price in yuan, and its badge (displayHot 1 = hot, 2 = first).
 */
public class GoodModel extends BaseModel {
    public long goodsId;
    public String goodsName;
    public float goodsPrice;
    public int displayHot;
}
