/*
 * Response body carrying a single UserModel.
 */
package com.netease.lottery.model;

public class ApiUserInfo extends ApiBase {

    public UserModel data;

}
