/*
 * One past recommended match: both team names and scores, the match time and whether the pick hit.
 * toString prints the fields in alphabetical order.
 */
package com.netease.lottery.model;

public class RecommendHistoryModel extends BaseModel {

    /**
     * Pairs with awayScore, as home pairs with homeScore.
     */
    public String away;//远征队
    public String home;//主场队
    public int homeScore;//主场比分
    public int awayScore;//远征比分
    public int isWin;//是否命中
    public String matchTime;//比赛时间

    @Override
    public String toString() {
        return "RecommendHistoryModel{" +
                "away='" + away + '\'' +
                ", awayScore=" + awayScore +
                ", home='" + home + '\'' +
                ", homeScore=" + homeScore +
                ", isWin=" + isWin +
                ", matchTime='" + matchTime + '\'' +
                '}';
    }
}
