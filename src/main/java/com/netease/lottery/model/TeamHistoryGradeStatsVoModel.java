/*
 * Win and loss counts plus streak fields for one team, with a possibility value kept as text.
 */
package com.netease.lottery.model;

/**
 * 球队近10场历史赢盘统计
 */
public class TeamHistoryGradeStatsVoModel extends BaseModel {

    public String breakPossibility;
    public int continuousSpieltag;
    public int continuousType;
    public int historyLose;
    public int historyWin;
    public String teamName;
}
