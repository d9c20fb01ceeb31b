/*
 * Filter value naming a league with its category id, set only through the constructor.
 */
package com.netease.lottery.model;

public class FilterEntity extends BaseModel {

    public long lotteryCategoryId;
    public long leagueId;
    public String leagueName;

    public FilterEntity(long lotteryCategoryId, long leagueId, String leagueName) {
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.lotteryCategoryId = lotteryCategoryId;
    }
}
