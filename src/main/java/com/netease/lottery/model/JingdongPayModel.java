package com.netease.lottery.model;

/**
 * What the JD pay page needs for an order: the order id, the merchant and the signed data.
 */
public class JingdongPayModel extends BaseModel {
    public String orderId;
    public String merchant;
    public String signData;
}
