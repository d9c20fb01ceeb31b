package com.netease.lottery.model;

public class FilterOddsVo extends BaseModel{
    public int matchCode;//比赛编号
    public long companyId;//公司id
    public String companyName;//公司名称
    public String winsOdds;//主胜赔率
    public String concede;//让球
    public String lossesOdds;//客胜赔率
    public double changeValue;//变化趋势，常量值：5
    public int upOrLow;//趋势变化高低，1：向上，0：向下 默认为1
    public int highlightPlace;//高亮位置，1：胜，2：平，3：负，4：让球
    public String highlightValue;//高亮值
    public int orderWeight;//公司权重
    public int cweight;
    /**
     * When filterType is 1, the other fields carry 0 or empty strings, so read them only for type
     * 2.
     */
    public int filterType;//1、人工  则其它字段取0 或""    2、机器  人工走偏方案，机器走赔率
}
