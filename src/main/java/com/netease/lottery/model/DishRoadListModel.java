package com.netease.lottery.model;

/**
 * 盘口路书
 */
public class DishRoadListModel extends BaseModel {

    //赛事信息
    public AppMatchInfoVoModel appMatchInfoVo;
    //胜平负信息
    public TeamHistoryGradeStatsVoModel teamHistoryGradeStatsVo;
}
