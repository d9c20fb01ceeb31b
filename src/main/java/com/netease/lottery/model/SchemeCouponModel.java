package com.netease.lottery.model;

/* 方案优惠券model
 */
public class SchemeCouponModel extends BaseModel {

    public String couponName;//String 优惠卷名称
    public String couponUseMode;
    public String couponTypeDesc;//String 优惠卷类型描述
    public int couponType; //优惠卷类型
    public String couponDesc;//String 优惠卷描述
    public String buyThreadTips;//String 购买方案提示内容
    public String validEndDateStr;// String 生效截止时间提示
    /**
     * Two date fields: validEndDateStr is the display hint, validEndDate the raw value.
     */
    public String validEndDate; //生效截止时间
    public int failReturnType;//int不可用的退回类型，0不可退回，1整单退回
    public String wrapName; //折扣优惠券内容描述
    /**
     * A float holding either an amount off or a discount, so check which before doing math.
     */
    public float moneyOrDiscount; //优惠券抵扣或折扣金额
    public String unit;//单位：1；元
    public boolean userChooseUsedFlag;
    public int realCost;//使用优惠券时实际支付金额传0
    public long userCouponId;// long  优惠券id
    public String expirationTips;


}
