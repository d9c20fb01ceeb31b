package com.netease.lottery.model;

/**
 * Reply of the push settings.
 */
public class ApiGetSettingInfo extends ApiBase {
    public GetSettingInfo data;
}
