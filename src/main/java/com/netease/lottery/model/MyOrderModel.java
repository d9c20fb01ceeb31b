package com.netease.lottery.model;

public class MyOrderModel extends BaseModel {

    public String avatar;
    public String nickname;
    /**
     * Which of userId or threadId is filled depends on the order type.
     */
    public long userId;//类型是1：userId
    public long threadId;//类型是2：threadId
    public String orderId;//订单id
    public String orderTime;// 订单生成时间
    public String threadTitle;//方案标题
    public int orderStatus;//订单状态 1未付款 2进行中 3成功 4失败 5取消交易 6已退款
    public float orderPrice;
    public String orderUnit;//订单金额单位
    public int refund;
    public int lotteryCategoryId;
    public int plock;
    public int businessTypeId; //1 普通方案; 4 媒体号发布的胜负彩方案
    /**
     * Boxed so null can mean still in progress; unboxing without a null check throws.
     */
    public Integer isWin; //返回 null 时，表示仍在进行中
    public String lotteryCategoryName;// 彩种 玩法
    public String hitRateValue;//命中比例
    public int firstOrderRefund;// 首单全额退 1：首单方案 0：不是首单
    public WinningColoursModel winningColours;
    public LatestMatchModel earliestMatch;
}
