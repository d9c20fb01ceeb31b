/*
 * Holds league match lists for all matches and for the jc and bj lottery kinds.
 */
package com.netease.lottery.model;

import java.util.List;

public class FiltrateModel extends BaseModel{
    public List<LeagueMatchModel> allList;//全选 没有下标
    /**
     * Tab index 0; bj uses 1, and the all list has no index.
     */
    public List<LeagueMatchModel> jcList;//竞彩 0
    public List<LeagueMatchModel> bjList;//北单 1
}
