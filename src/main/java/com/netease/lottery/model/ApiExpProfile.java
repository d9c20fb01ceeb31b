package com.netease.lottery.model;

/**
 * Reply of an expert's page: profile and plans.
 */
public class ApiExpProfile extends ApiBase {
    public ExpPlanListModel data;
}
