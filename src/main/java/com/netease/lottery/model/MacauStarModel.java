/*
 * Star list page: current matches, ended matches and the top info block. toString prints all
 * three, and the lists through each element's toString.
 */
package com.netease.lottery.model;

import java.util.List;

public class MacauStarModel extends BaseModel {
    public List<MacauStarListModel> matchlist;
    public List<MacauStarListModel> endMatchList;
    public TopInfo topInfo;

    @Override
    public String toString() {
        return "MacauStarModel{" +
                "matchlist=" + matchlist +
                ", endMatchList=" + endMatchList +
                ", topInfo=" + topInfo +
                '}';
    }
}
