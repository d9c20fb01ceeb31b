/*
 * One past match: round, season and both teams' scores.
 */
package com.netease.lottery.model;

public class HistoryModel extends BaseModel {

    public int round;
    public int season;
    public int awayScore;
    public int homeScore;

}
