package com.netease.lottery.model;

/**
 * status holds the display text, while statusId carries the numeric state. lostOrder is 1 for a
 * lost order.
 */
public class CardInfo extends BaseModel {
    //卡名称
    public String name;
    //优惠券项标题
    public String shortName;
    //卡状态
    public String status;
    //s无积分卡的价格
    public String description;
    //持有剩余描述
    public String expireStr;
    //卡状态值
    public int statusId;
    //s优惠券项金额
    public float discountPrice;
    //s优惠券项标识
    public String currency;
    //当前积分
    public String remainingPoints;
    //剩余天数
    public String remainingDays;
    //消耗积分
    public String usedPoints;
    //购买价格
    public float originalPrice;
    //优惠券编码
    public long userPointCardId;
    //是否掉单,掉单为1
    public int lostOrder;
    //卡特权描述（特权有效期失效时显示的文字为卡已失效，请重新订购）
    public String privilegeTextShow;

    //优惠券提醒会员等级描述
    public String cardVipLevelDesc;

}
