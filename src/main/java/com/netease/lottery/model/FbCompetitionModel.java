/*
 * Holds SFC match stats and a hot match list.
 */
package com.netease.lottery.model;

import java.util.List;

public class FbCompetitionModel extends BaseModel {
    public MatchSFC matchSFC;
    public List<CompetitionModel> hotMatch;

    /**
     * MatchSFC is a non-static inner class, so each instance needs an enclosing
     * FbCompetitionModel.
     */
    public class MatchSFC extends BaseModel {
        public int threadNum;  //总计合买次数
        public String degree;  //热门度
    }

}
