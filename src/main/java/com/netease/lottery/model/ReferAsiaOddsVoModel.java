package com.netease.lottery.model;

//亚盘赔率
public class ReferAsiaOddsVoModel extends BaseModel {

    public Integer isAsiaHit;//是否命中 0准备，1命中，2没命中
    /**
     * Result 0 is a push, not a loss, so do not treat it as false.
     */
    public Integer asiaResultItem;//结果项 1：主赢，0：走水，2：客赢

    public float asiaUpOdds ;//升盘项赔率
    public float asiaConcede;//让球数
    public float asiaDownOdds;//降盘项赔率
    public String asiaUpOddsStr, asiaConcedeStr, asiaDownOddsStr;//the three as shown

    public Integer suggestAsiaItem;//推功项 1：升，0：走水，2：降

}
