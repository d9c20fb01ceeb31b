/*
 * Data holder for a card and coupon summary: two count strings and a nested PointCardInfo with
 * texts, a link type, display flags and the selected CardInfo.
 */
package com.netease.lottery.model;

/**
 * 卡券中心details
 */
public class CardCouponCenterModel extends BaseModel {
    //优惠券数量
    public String couponNumStr;
    //已持有服务数
    public String serviceNumStr;
    public PointCardInfo pointCardInfo;

    /**
     * The nested class is static, so it can be built without an enclosing instance.
     */
    public static class PointCardInfo {
        public String noPointCardText;
        public String noPointCardTextDesc;
        public String noPointCardGuid;
        public int noPointCardGuidLinkType;
        public String pointCardEntranceText;
        //是否显示购彩或7天会员入口
        public int showLotteryEntrance;
        //选择的有积分卡数据
        public CardInfo showPointCard;
        //展示小红点
        public int showPointCardRedDot;

        /**
         * Prints only five of the fields. showPointCard goes through CardInfo, which inherits
         * Object's toString, so it appears as a class name and hash.
         */
        @Override
        public String toString() {
            return "CardCouponCenterModel{" +
                    "noPointCardText='" + noPointCardText + '\'' +
                    ", pointCardEntranceText='" + pointCardEntranceText + '\'' +
                    ", showLotteryEntrance=" + showLotteryEntrance +
                    ", showPointCard=" + showPointCard +
                    ", showPointCardRedDot=" + showPointCardRedDot +
                    '}';
        }
    }
}
