package com.netease.lottery.model;

import java.util.List;

/**
 * The expert's analysis data of a match: dataType 1 = head-to-head meetings, 2 = recent form
 * (dish road); both are lists of past matches.
 */
public class MatchAnalyDataModel extends BaseModel {
    public int dataType;
    public List<MatchMeetingModel> matchMeeting;
    public List<MatchMeetingModel> dishroad;
}
