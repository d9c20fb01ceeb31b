package com.netease.lottery.model;

import java.util.List;

/**
 * Inherits getId from ExpItemModel, so its list id is userId as text.
 */
public class ExpDetailModel extends ExpItemModel {

    public String bAllRate;
    public String description;
    public String descLink;
    public String leagueMatchName;
    public List<ExpGoodAtMatchModel> leagueMatchStats;
    public int maxWin;
    public String maxEarningStr;
    public int region;
    public String trendName;
    public int follower;
    public int conWin;
    /**
     * earningRate is a float here, while ExpAllItemModel keeps it as a String.
     */
    public float earningRate;
    public float maxMatchesEarningRate;
    public boolean showHitRate; //是否展示近七天命中率，true隐藏，false显示
    public List<RecentThreadWinModel.ThreadIsWinDtoModel> threadIsWinList;//长安球图（1 命中 ，-1 没命中 0 走水）
    public List<String> beGoodAtLeague;//擅长联赛
    public List<String> weekRankHits;//本周排行入围赛事
    public WinningColoursModel winningColours;
}
