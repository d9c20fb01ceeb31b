package com.netease.lottery.model;

/**
 * 数据服务赛事
 */
public class DataServiceLeagueMatchModel extends BaseModel {
    /**
     * The ids are boxed Long values, so they are null when absent rather than 0.
     */
    public Long lotteryCategoryId; //彩种id
    public Long leagueId; //赛事id
    public String leagueName; //赛事名称
    public int leagueMatchCode; //赛事id，用于前端界面显示的角标。
    public String enName; //赛事英文名
    public String url; //赛事界面跳转地址
    public String avatar; //保留字段，"" 
}
