/*
 * Builds the rows for a league match list. On refresh the top info, when present, is placed first.
 * The entries of matchlist follow in their given order.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiRelotteryIndexLeagueMatchDetail extends ApiListBase<RelotteryIndexListModel> {

    public RelotteryIndexLeagueMatchDetailModel data;

    @Override
    public List<RelotteryIndexListModel> getListData(boolean refresh) {
        List<RelotteryIndexListModel> list = new ArrayList<>();
        // Later pages skip the header, so it appears once, above the first page.
        if (refresh) {
            if (data.topInfo != null) {
                list.add(0, data.topInfo);
            }
        }
        list.addAll(data.matchlist);
        return list;
    }
}
