/*
 * Response body carrying a single TeamDetailModel, which toString prints.
 */
package com.netease.lottery.model;

public class ApiTeamDetailModel extends ApiBase {

    public TeamDetailModel data;

    @Override
    public String toString() {
        return "ApiTeamDetailModel{" +
                "data=" + data +
                '}';
    }
}
