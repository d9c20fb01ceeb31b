package com.netease.lottery.model;

public class UserPointCardInfo extends BaseModel {

    public int hasLotteryCard; // 0.没有彩乐卡 1.有彩乐卡
    public String pointCardEntranceBanner; // 积分卡已激活入口banner图
    public String expirationReminderBanner; // 积分卡到期提现banner图
    public int pointsCost; // 该方案消耗的积分卡积分
    /**
     * Uses 1 and 2, not 1 and 0, so a zero default matches neither and the code must test for 1
     * explicitly.
     */
    public int isEnough; // 该用户积分卡积分是否足够，（1：足够；2：不足）
    public String notEnoughTips; // 积分不足提现
    public String buyThreadTips; // 购买弹窗提示文案
    public String noPointCardText; // 免费获取积分卡文案
    public String noPointCardTextDesc; // 积分卡介绍文案
    public String noPointCardGuid; // 免费获取入口链接
    public int noPointCardGuidLinkType; // 免费获取入口链接的跳转类型跳转类型 0无跳转 1H5,2原生请求接口跳转类型
    public CardInfo cardInfo; // 积分卡信息
}
