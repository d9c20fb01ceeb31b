package com.netease.lottery.model;

/**
 * Reply of one message's read/delete state.
 */
public class ApiGetMessageInfo extends ApiBase {
    public GetMessageInfoModel data;
}
