/*
 * Response envelope extending ApiBase whose data carries a MyEntranceTipsModel payload.
 */
package com.netease.lottery.model;

public class ApiMyEntrance extends ApiBase {

    public MyEntranceTipsModel data;
}
