// Stand-in for the device-fingerprint (mobsec) SDK's Result (not served; written from the callers): a token
// answer, code 200 with a token on success.
package com.netease.mobsec.xs.network;

public class Result {
    private final int code;
    private final String token;

    public Result(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
