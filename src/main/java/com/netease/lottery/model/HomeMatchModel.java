package com.netease.lottery.model;

public class HomeMatchModel extends BaseListModel{

    public String matchDate;//比赛日期
    public long matchInfoId;// 比赛Id
    public String categoryName;//比赛状态
    public String matchTime;//比赛时间
    public LeagueModel leagueMatch; //赛事信息
    public TeamModel homeTeam;//主队
    public int homeScore;//主场比分
    public TeamModel guestTeam;//客队
    public int guestScore;//客场比分
    /**
     * Codes are not ordered by progress: -1 is finished but 2 is postponed, so compare exact
     * values.
     */
    public int matchStatus;//相当于categoryId  比赛状态 0 未开赛  1  进行中  -1 完成  -2 取消  2 推迟  3 腰斩  4 中断 5 申诉 6 未知异常
    public long lotteryCategoryId;
    public long time;
    public int hasLive;//1直播  0 结束
}
