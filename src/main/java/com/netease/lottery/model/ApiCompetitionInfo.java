package com.netease.lottery.model;

/**
 * Reply of the legacy match list.
 */
public class ApiCompetitionInfo extends ApiBase {
    public CompetitonInfoModel data;
}
