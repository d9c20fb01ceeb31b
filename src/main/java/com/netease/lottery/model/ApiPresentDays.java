/*
 * Response body with a single string payload, which toString prints in quotes.
 */
package com.netease.lottery.model;

public class ApiPresentDays extends ApiBase {
    public String data;

    @Override
    public String toString() {
        return "ApiPresentDays{" +
                "data='" + data + '\'' +
                '}';
    }
}
