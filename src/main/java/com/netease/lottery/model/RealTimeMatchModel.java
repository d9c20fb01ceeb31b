package com.netease.lottery.model;

import java.util.List;

/**
 * The real-time page: its top notice and the matches.
 */
public class RealTimeMatchModel extends BaseModel {
    public RealTimeMatchTopInfo topInfo;
    public List<RealTimeModel> matchList;
}
