package com.netease.lottery.model;

/**
 * Reply of the hot-fix check.
 */
public class ApiHotFix extends ApiBase {
    public HotFixPatchModel data;
}
