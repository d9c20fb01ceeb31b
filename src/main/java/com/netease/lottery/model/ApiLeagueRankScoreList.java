package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of a league's index ranking: its teams, best first.
 */
public class ApiLeagueRankScoreList extends ApiListBase<RelotteryIndexLeagueRankScoreModel> {
    public List<RelotteryIndexLeagueRankScoreModel> data;

    @Override
    public List<RelotteryIndexLeagueRankScoreModel> getListData(boolean refresh) {
        return data;
    }
}
