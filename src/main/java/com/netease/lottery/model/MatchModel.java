package com.netease.lottery.model;

import java.util.List;

/**
 * 赛事模型
 */

public class MatchModel extends BaseListModel {
    public String matchTime;// 比赛时间
    public int categoryId;//赛事状态
    public String categoryName;// 简换显示的赛事状态
    public long matchInfoId;// 比赛Id
    public int seqNum;//编号
    public long leagueId;//赛事id
    public String leagueName;//联赛名称
    public TeamModel homeTeam;//主队
    public TeamModel guestTeam;//客队
    public int homeScore;//主场比分
    public int guestScore;//客场比分
    public String matchTimeAc;//开赛时间
    public int matchStatus;
    public long homeId;//主队id
    public long guestId;//客队id
    public List<BetModel> playVoList;
    public String betOver;
    public boolean isfree;
    public int purchased;
    public int focusCount;
    public MatchAnalyDataModel matchAnalyData;//专家分析数据

    public int isOptionalNine;//是否自选有玩法

    /**
     * Lock codes differ between models; here 1 is unlocked and 2 locked.
     */
    public int plock;//数字彩是否解锁   0    1-解锁 2-不解锁
    /**
     * An int here but a long in HomeMatchModel; convert with care.
     */
    public int lotteryCategoryId;//玩法类型
    public String jcNum;//场次编码


    public MatchTips matchTips;

    /**
     * Static nested class, so it can be built without a MatchModel instance, unlike NYuanBuyModel.
     */
    public static class MatchTips {
        public String tips;//提示内容
        public int tipType;//类型
    }
}
