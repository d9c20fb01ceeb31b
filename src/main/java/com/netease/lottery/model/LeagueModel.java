/*
 * League reference holding its display name and numeric id.
 */
package com.netease.lottery.model;

public class LeagueModel extends BaseModel {
    public String leagueName;
    public long leagueId;
}
