package com.netease.lottery.model;

/**
 * Reply of the My page's entrances (activity tips, the user's grade).
 */
public class ApiMyPageEntrance extends ApiBase {
    public MyPageEntranceModel data;
}
