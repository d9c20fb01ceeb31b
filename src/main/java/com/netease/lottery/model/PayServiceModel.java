package com.netease.lottery.model;

/**
 * A data service the user can subscribe to: its product, text, the user's order status and
 * expiry, and the free trial product to subscribe to (0 = none).
 */
public class PayServiceModel extends BaseModel {
    public int productId;
    public String productName;
    public String description;
    public int orderStatus;
    public String expiration;
    public int trialProductId;
}
