// Stand-in for the URS passport sign-in SDK's URSJsonResponse (not served; written from the callers): passport answer.
package com.netease.loginapi.library;

/** A passport JSON answer. */
public class URSJsonResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
