/*
 * Expert profile data: names, avatar, rate texts, follow flag, averages, league stats, max win and
 * user id.
 */
package com.netease.lottery.model;

import java.util.List;

public class EarningRateModel extends BaseModel {
    public String nickname;
    public String slogan;
    public String avatar;
    public String bAllRate;
    public String earningRate;
    public boolean hasFollowed;
    public float avgOdds;
    public float hitRate;
    public List<ExpGoodAtMatchModel> leagueMatchStats;
    public int maxWin;
    public long userId;
}
