package com.netease.lottery.model;

import com.netease.lottery.competition.CompetitionFilterData;

import java.util.List;

/**
 * The filter of a match list: the leagues picked, and the odds-change alert settings (bookmaker,
 * handicap-change switch, change ratio) sent along with the real-time list.
 */
public class MatchFilterModel extends BaseModel {
    public List<CompetitionFilterData> competitionFilterDatas;
    public long companyId;
    public int handicapChangesSwitch;
    public int proportionId;
}
