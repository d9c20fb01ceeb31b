package com.netease.lottery.event;

import com.netease.lottery.model.MatchFilterModel;

/**
 * Carries the league filter chosen for a match list (category tab and list position).
 */
public class FilterMatchEvent {
    public int category;
    public long matchId;
    public int categoryPos;
    public int matchCategory;
    public MatchFilterModel filterModel;
}
