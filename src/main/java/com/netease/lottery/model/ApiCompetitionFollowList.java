package com.netease.lottery.model;

/**
 * Reply of the followed matches page.
 */
public class ApiCompetitionFollowList extends ApiBase {
    public CompetitionFollowListModel data;
}
