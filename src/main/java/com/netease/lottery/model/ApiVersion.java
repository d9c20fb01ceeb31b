package com.netease.lottery.model;

/**
 * Reply of the version check.
 */
public class ApiVersion extends ApiBase {
    public VersionModel data;
}
