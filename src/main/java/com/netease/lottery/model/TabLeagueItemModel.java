/*
 * One selectable league in a tab, built only through its constructor, which sets both id and name.
 */
package com.netease.lottery.model;

/**
 * 足彩赛事Tab赛事单选对象
 */
public class TabLeagueItemModel extends BaseModel {
    public long leagueId;
    public String leagueName;

    public TabLeagueItemModel(long leagueId, String leagueName) {
        this.leagueId = leagueId;
        this.leagueName = leagueName;
    }
}
