package com.netease.lottery.model;

/**
 * A reply whose data is plain text (the activation calls of the trial cards).
 */
public class ApiDataString extends ApiBase {
    public String data;
}
