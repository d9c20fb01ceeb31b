package com.netease.lottery.model;

//欧赔
public class ReferEuOddsVoModel extends BaseModel {

    public Integer isDoubleSelection;//是否双选 0否，1是
    public float euWinOdds ;//欧赔胜方赔率
    public float euDrawOdds ;//欧赔平方赔率
    public float euLossOdds ;//欧赔负方赔率
    public String euWinOddsStr, euDrawOddsStr, euLossOddsStr;//the three as shown
    /**
     * Uses 1 to 3, unlike the Asian model where 0 is a valid result.
     */
    public Integer euResultItem;//结果项 1：胜，2：平，3：负 (以结果项为准)

    public Integer isEuropeHit;//是否命中 0准备，1命中，2没命中
    public Integer suggestEuropeItem;//推功项 1：胜，2：平，3：负
}
