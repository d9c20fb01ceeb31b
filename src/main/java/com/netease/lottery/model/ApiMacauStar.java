/*
 * Response body carrying a single MacauStarModel, which toString prints.
 */
package com.netease.lottery.model;

public class ApiMacauStar extends ApiBase {

    public MacauStarModel data;

    @Override
    public String toString() {
        return "ApiMacauStar{" +
                "data=" + data +
                '}';
    }
}
