/*
 * Top section of a match list, holding hit rate data, a list of league match info and a subscribe
 * status. toString prints all three fields, including nulls.
 */
package com.netease.lottery.model;

import java.util.List;

public class AppEloMatchListTopVo extends BaseModel {
    public HitRateAndRed hitRateAndRed;
    public List<LeagueMatchInfo> leagueMatchList;
    public SubscribeStatus subscribeStatus;

    @Override
    public String toString() {
        return "AppEloMatchListTopVo{" +
                "hitRateAndRed=" + hitRateAndRed +
                ", leagueMatchList=" + leagueMatchList +
                ", subscribeStatus=" + subscribeStatus +
                '}';
    }
}
