package com.netease.lottery.model;

import java.util.List;

/**
 * Full detail of one scheme. Many flags are int codes rather than booleans, so compare against the
 * listed values instead of treating nonzero as true.
 */
public class SchemeDetailModel extends BaseListModel {

    public int businessTypeId; //商业化类型 0.普通 1.组合（C2）
    public ExpDetailModel expertData; // 达人基础信息
    public long threadId; // 方案id
    public String title; // 标题
    public int viewCount; // 查看人数
    public int lotteryCategoryId; // 彩种id
    /**
     * A value of 2 means lost, so a nonzero check alone does not mean a win.
     */
    public int isWin; // 0-未开奖，1-赢，2-输
    public int showContent;  // 是否展示查看按钮  0 展示 1 未购买(需要付费) 2 未登录  暂时用不上
    public String publishTime; // 方案发布时间，可能为""和null
    public String saleEndTime; // 截单时间
    public int purchased; // 是否购买 (0-未购买；1-已购买)
    public boolean canPurchase;
    public int plock; // 是否是定向福利单  1是  0不是
    public String content; // 复盘内容
    public String planReview; // 方案复盘
    public List<MatchModel> matchList; // 赛事列表
    public int price; // 方案定价、0免费、>0付费
    public String buyReason; // 红币解锁理由
    public int stake;  // 购买人数
    public ScoreRecordModel vip; // 中奖记录模型
    public int firstOrderRefund; // 首单退款 1 开启  0关闭
    public int refund; // 是否开涪退   1 开启  0关闭
    public UserCouponInfoModel userCouponInfo; // 抵扣券信息
    public int discountsType; // 王者粉享受元宝卡折扣（300  9折   500  8折  配合businessTypeId = 0 使用）
    public int showPriceType; // 贵宾抵扣券专用券  300 9折   500  8折 配合businessTypeId = 0 使用
    public ThreadVoteInfoVo threadVoteInfoVo; // 问鼎杯投票信息
    public GrouponModel groupon; // 拼单详情
    public String refundTips; // 您将获得{$freezeAmount}元宝退款，退款后可在个人中心—我的订单重新付费购买该方案
    public MultiBuyInfoModel multiBuyInfo; // 追号数据
    public String hitRateValue;
    public SchemeCouponInfo couponInfo; // 优惠券信息
    public TcmEntranceModel tcmEntrance; // 爬楼活动信息
    public UserPointCardInfo userPointCardInfo; // 关联的积分卡信息
    public float redCurrency;// 红币余额
    public int hasFavorite; // 是否收藏方案（1-已收藏; 0-未收藏）

    public long userId;

    /**
     * Static nested, so instances need no enclosing SchemeDetailModel.
     */
    public static class ThreadGuideTips extends BaseListModel{
        public String tips;
        public int type;
    }

    /**
     * 组合红单-元宝抵扣券返回的数据
     */
    public static class UserCouponInfoModel {
        public SchemeCouponInfo couponTipInfo;
        public List<SchemeCouponModel> canUseCouponList;
    }

}
