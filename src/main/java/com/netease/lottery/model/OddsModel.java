package com.netease.lottery.model;

public class OddsModel extends BaseModel {
    public String d; //和 亚赔
    public String l; //负 亚赔
    public String w; //胜 亚赔

    /**
     * European odds kept as strings, separate from the shorter-named fields above.
     */
    public String euDrawOdds; //和 欧赔
    public String euLossOdds; //负 欧赔
    public String euWinOdds; //胜 欧赔
}
