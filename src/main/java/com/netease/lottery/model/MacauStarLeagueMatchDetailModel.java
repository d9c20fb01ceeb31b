/*
 * League detail page: a header with league totals plus its match list. toString prints both, and
 * the list through each element's toString.
 */
package com.netease.lottery.model;

import java.util.List;

public class MacauStarLeagueMatchDetailModel extends BaseModel {
    public MacauStarLeagueMatchHeadModel topInfo;
    public List<MacauStarListModel> matchlist;

    @Override
    public String toString() {
        return "MacauStarLeagueMatchDetailModel{" +
                "topInfo=" + topInfo +
                ", matchlist=" + matchlist +
                '}';
    }
}
