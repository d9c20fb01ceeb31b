package com.netease.lottery.model;

import java.util.List;

/**
 * Shares the membership fields of SubscribeStatus and adds the selectable league list and the
 * hit-rate data.
 */
public class TopInfo extends BaseModel {

    /**
     * freeTrialDays : 会员订单即将到期提示的天数
     * trialProductId : vip会员商品满减券id(登录有效)
     * orderStatus :
     * 会员订单状态：
     * NOT_VIP（0, "不是会员"),
     * VALID_ORDER（1, "有效期"),
     * EXPIRATION_REMINDING（2, "到期提醒期"),
     * END_OF_VALIDITY（3, "失效期");
     * expirationDate : 会员过期时间
     */
    public int freeTrialDays;
    public long trialProductId;
    public int orderStatus;
    public String expirationDate;
    /**
     * leagueMatchList : 胜负彩页面可选赛事list
     */
    public List<LeagueMatchInfo> leagueMatchList;
    public HitRateAndRed hitRateAndRed;
    public int showReminding; // 胜负彩页面展示顶部会员到期区域

}
