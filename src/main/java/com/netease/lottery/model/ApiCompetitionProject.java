package com.netease.lottery.model;

/**
 * Reply of a match's schemes: analysis, order stats and plans.
 */
public class ApiCompetitionProject extends ApiBase {
    public CompetitionProject data;
}
