package com.netease.lottery.model;

/**
 * An expert's monthly pack (private service card) as the profile page shows it: the user's card
 * state, the time left, the price and places left.
 */
public class ExpertPackInfoModel extends BaseModel {
    public Boolean packServiceStatus; // 已开通
    public String lessServiceTime; // 剩余服务时间（html）
    public Boolean isShowBuyButton; // 可续订
    public Integer unReadCount; // 未读方案数
    public String price;
    public String buyTip;
    public Integer canBuyNum; // 剩余名额
}
