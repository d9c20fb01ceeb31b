/*
 * Builds the rows for a league match list. On refresh the top info, when present, leads the list.
 * Every entry of matchlist follows it.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiMacauStarLeagueMatchDetail extends ApiListBase<MacauStarListModel> {

    public MacauStarLeagueMatchDetailModel data;

    @Override
    public List<MacauStarListModel> getListData(boolean refresh) {
        List<MacauStarListModel> list = new ArrayList<>();
        // Later pages skip the header, so it appears once at the top.
        if(refresh) {
            if (data.topInfo != null) {
                list.add(0, data.topInfo);
            }
        }
        list.addAll(data.matchlist);
        return list;
    }
}
