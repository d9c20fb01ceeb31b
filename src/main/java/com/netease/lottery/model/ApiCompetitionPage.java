package com.netease.lottery.model;

/**
 * Reply of a match's detail page.
 */
public class ApiCompetitionPage extends ApiBase {
    public CompetitionModel data;
}
