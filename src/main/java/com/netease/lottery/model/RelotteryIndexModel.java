/*
 * Index page data: current index list, history list and a top block. toString prints the top
 * block, then the history, then the current list, each through its own toString.
 */
package com.netease.lottery.model;

import java.util.List;

public class RelotteryIndexModel extends BaseModel {
    public List<RelotteryIndexListModel> indexList;
    public List<RelotteryIndexListModel> historyIndexList;
    public AppEloMatchListTopVo appEloMatchListTopVo;

    @Override
    public String toString() {
        return "RelotteryIndexModel{" +
                "appEloMatchListTopVo=" + appEloMatchListTopVo +
                ", historyIndexList=" + historyIndexList +
                ", indexList=" + indexList +
                '}';
    }
}
