/*
 * Carries the WeChat Pay parameters for an app payment call plus a platform trade id; because
 * package is a Java keyword, the JSON key package maps to packageValue.
 */
package com.netease.lottery.model;

import com.google.gson.annotations.SerializedName;

public class WeixinPayModel extends BaseModel {

    public String platformTradeId;
    public String appid;
    public String partnerid;
    public String prepayid;

    // @formatter:off
    /**
     * timeStamp 时间戳
     * package 暂填写固定值Sign = WXPay.
     * 要求调用后5分钟内发起
     */
    // @formatter:on
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
