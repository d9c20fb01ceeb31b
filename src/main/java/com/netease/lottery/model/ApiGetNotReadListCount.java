package com.netease.lottery.model;

/**
 * Reply of the unread message count.
 */
public class ApiGetNotReadListCount extends ApiBase {
    public int data;
}
