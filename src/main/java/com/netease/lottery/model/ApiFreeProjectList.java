package com.netease.lottery.model;

/**
 * Reply of the free-scheme area.
 */
public class ApiFreeProjectList extends ApiBase {
    public FreeProjectListModel data;
}
