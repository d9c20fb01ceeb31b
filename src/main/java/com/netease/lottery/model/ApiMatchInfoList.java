package com.netease.lottery.model;

import java.util.List;

/**
 * Reply of a list of matches.
 */
public class ApiMatchInfoList extends ApiBase {
    public List<CompetitionMatchModel> data;
}
