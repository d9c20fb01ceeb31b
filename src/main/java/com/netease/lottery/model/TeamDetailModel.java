/*
 * Combines a team's list of recommendation history with its score history; toString nests
 * ScoreHistoryModel's own text form.
 */
package com.netease.lottery.model;

import java.util.List;

public class TeamDetailModel extends BaseModel {
    public List<RecommendHistoryModel> recommendHistory;
    public ScoreHistoryModel scoreHistory;

    @Override
    public String toString() {
        return "TeamDetailModel{" +
                "recommendHistory=" + recommendHistory +
                ", scoreHistory=" + scoreHistory +
                '}';
    }
}
