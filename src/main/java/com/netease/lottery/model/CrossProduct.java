/*
 * Data holder for one subscribe product offer: goods ids, price and red currency, titles, expiry
 * text, team and product ids, and a weight; toString prints every field.
 */
package com.netease.lottery.model;

public class CrossProduct extends BaseModel {

    public String appleGoodsId;
    public int creditPresent;
    public int dataCount;
    public String expirationDate;
    public String goodsId;
    /**
     * price is a primitive float, so it is 0 when not set.
     */
    public float price;
    /**
     * redCurrency is a boxed Float, so it can be null, and toString then prints "null".
     */
    public Float redCurrency;
    public String subTitle;
    public long subscribeProductId;
    public long teamId;
    public String title;
    public int weight;

    @Override
    public String toString() {
        return "CrossProduct{" +
                "appleGoodsId='" + appleGoodsId + '\'' +
                ", creditPresent=" + creditPresent +
                ", dataCount=" + dataCount +
                ", expirationDate='" + expirationDate + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", price=" + price +
                ", redCurrency=" + redCurrency +
                ", subTitle='" + subTitle + '\'' +
                ", subscribeProductId=" + subscribeProductId +
                ", teamId=" + teamId +
                ", title='" + title + '\'' +
                ", weight=" + weight +
                '}';
    }
}
