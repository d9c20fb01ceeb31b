/*
 * Extends ExpItemModel with service and account codes, live state, recent win counts and rate
 * labels, odds averages, league and rate stats, and lists of results, leagues and ranked matches.
 */
package com.netease.lottery.model;

import java.util.List;

public class ExpDetailModel extends ExpItemModel {
    /**
     * The boxed fields from packService to topAverageOdds can be null when unset. The primitive
     * fields below default to 0 instead.
     */
    public Integer packService; // 1: 提供包月服务
    public Integer accountType; // 账号类型（1-认证专家，3-AI 专家）
    public Integer liveRoomStatus; // 直播间状态（2-直播中）
    public Integer liveStatus; // 直播状态（>0 有直播）
    public Integer allWin; // 全中场次
    public Integer b4WinCount; // 近4场命中数
    public Integer b5WinCount;
    public Integer b6WinCount;
    public String b4Rate; // 近4场命中标签
    public String b5Rate;
    public String b6Rate;
    public String b7Rate;
    public Float averageOdds; // 平均赔率
    public Float topAverageOdds; // 平均赔率上限（进度条满值）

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
     * earningRate is a float here, while EarningRateModel and ExpAllItemModel keep it as a String.
     */
    public float earningRate;
    public float maxMatchesEarningRate;
    public boolean showHitRate; //是否展示近七天命中率，true隐藏，false显示
    public List<RecentThreadWinModel.ThreadIsWinDtoModel> threadIsWinList;//长安球图（1 命中 ，-1 没命中 0 走水）
    public List<String> beGoodAtLeague;//擅长联赛
    public List<String> weekRankHits;//本周排行入围赛事
    public WinningColoursModel winningColours;
}
