package com.netease.lottery.model;

/**
 * Reply of the match filter's leagues.
 */
public class ApiFiltrateModel extends ApiBase {
    public FiltrateModel data;
}
