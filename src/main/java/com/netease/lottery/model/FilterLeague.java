/*
 * Holds two filter lists, one for soccer leagues and one for basketball leagues.
 */
package com.netease.lottery.model;

import java.util.List;

public class FilterLeague extends BaseModel{

    public List<FilterEntity> soccerLeagueList;
    public List<FilterEntity> basketballLeagueList;
}
