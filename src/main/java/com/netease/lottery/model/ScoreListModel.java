/*
 * One score entry for a given season and round, with a toString that lists all three numbers.
 */
package com.netease.lottery.model;

public class ScoreListModel extends BaseModel {
    public int round;
    public int score;
    public int season;

    @Override
    public String toString() {
        return "ScoreListModel{" +
                "round=" + round +
                ", score=" + score +
                ", season=" + season +
                '}';
    }
}
