/*
 * Keeps hit-rate statistics in private fields behind getters and setters; the hit rate is stored
 * as a fraction but read back as a whole percentage.
 */
package com.netease.lottery.model;

/**
 * 合买统计对象
 */
public class TacticStatModel extends BaseModel {
    // 命中率 如0.552
    private float matchesHitRate;
    // poa率 如45.2%
    private String matchesPOARate;
    // 场次
    private int xMatches;

    public TacticStatModel(float matchesHitRate, String matchesPOARate, int xMatches) {
        this.matchesHitRate = matchesHitRate;
        this.matchesPOARate = matchesPOARate;
        this.xMatches = xMatches;
    }

    /**
     * Multiplies by 100 and truncates toward zero, so 0.552 gives 55.2 and then 55; 1.0 gives 100.
     */
    public int getMatchesHitRate() {
        return (int) (matchesHitRate * 100);
    }

    /**
     * Takes the raw fraction, not the percentage the getter returns, so passing 55 would read back
     * as 5500.
     */
    public void setMatchesHitRate(float matchesHitRate) {
        this.matchesHitRate = matchesHitRate;
    }

    public String getMatchesPOARate() {
        return matchesPOARate;
    }

    public void setMatchesPOARate(String matchesPOARate) {
        this.matchesPOARate = matchesPOARate;
    }

    public int getxMatches() {
        return xMatches;
    }

    public void setxMatches(int xMatches) {
        this.xMatches = xMatches;
    }

    @Override
    public String toString() {
        // Prints the raw stored fraction, not the percentage from the getter.
        return "TacticStatModel{" +
                "matchesHitRate=" + matchesHitRate +
                ", matchesPOARate='" + matchesPOARate + '\'' +
                ", xMatches=" + xMatches +
                '}';
    }
}
