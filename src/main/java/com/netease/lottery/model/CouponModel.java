package com.netease.lottery.model;

public class CouponModel extends BaseModel {

    //不使用字段
    public int appChannelId;
    public String channelIcon;
    public String useTime;
    //优惠券使用方式
    public String couponUseMode;
    //优惠券来源
    public String sourceTypeStr;
    //优惠券标识
    public String channelName;
    //券码
    public String couponCode;
    //优惠券描述
    public String couponDesc;
    //优惠券到期提醒
    public String expirationTips;
    //优惠券标题
    public String couponName;
    //优惠券金额
    public float moneyOrDiscount;
    //优惠券标识单位
    public String unit;
    //优惠券用户id
    public long userCouponId;
    //优惠券状态
    public int failReturnType;
    //优惠券类型
    public int couponType;
    //优惠券有效期
    public String validEndDate;
    public String wrapName;
    //优惠券有效期显示
    public String validEndDateStr;


    //券包用
    //展开
    public boolean isExpand = false;
    /**
     * A double that defaults to 0 when unset, so unscored coupons share the same value.
     */
    public double sortScore;
}
