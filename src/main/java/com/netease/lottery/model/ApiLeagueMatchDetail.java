/*
 * Builds the rows for a league match page. On refresh the top info, when present, leads the list.
 * Every thread follows it.
 */
package com.netease.lottery.model;

import java.util.ArrayList;
import java.util.List;

public class ApiLeagueMatchDetail extends ApiListBase<BaseModel> {

    public LeagueMatchDetailModel data;

    @Override
    public List<BaseModel> getListData(boolean refresh) {
        List<BaseModel> list = new ArrayList<>();
        // Only a refresh gets the header, so later pages append threads without repeating it.
        if(refresh) {
            if (data.leagueMatchTopInfo != null) {
                list.add(0, data.leagueMatchTopInfo);
            }
        }
        list.addAll(data.threadList);
        return list;
    }
}
