package com.netease.lottery.model;

/**
 * The re-buy offer of a scheme: the discounted price tips and the pop-up that announces it.
 */
public class MultiBuyInfoModel extends BaseModel {
    public BuyTips buyTips;
    public DialogModel dialogboxVo;

    public static class BuyTips extends BaseModel {
        public int discountEnumId;
        public int realCost;
        public String discountTips;
        public String buyThreadTips;
    }
}
