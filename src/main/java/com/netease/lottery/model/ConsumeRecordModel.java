/*
 * One consumption record: currency type, amount, time, type, title, price symbol and icon URL.
 */
package com.netease.lottery.model;

public class ConsumeRecordModel extends BaseModel {
    public int currencyType;
    public Float count;
    public String time;
    public Integer type;
    public String title;
    public String priceSymbol;
    public String iconUrl;
}
