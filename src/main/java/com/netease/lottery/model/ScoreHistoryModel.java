/*
 * Holds one team's score history: the team's id and name plus a list of per-round score entries,
 * with a readable text form.
 */
package com.netease.lottery.model;

import java.util.List;

public class ScoreHistoryModel extends BaseModel {
    public List<ScoreListModel> scoreList;
    public String team;
    public long teamId;

    @Override
    public String toString() {
        return "ScoreHistoryModel{" +
                "scoreList=" + scoreList +
                ", team='" + team + '\'' +
                ", teamId=" + teamId +
                '}';
    }
}
