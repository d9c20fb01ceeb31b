// Stand-in for the URS passport sign-in SDK's URSException (not served; written from the callers): the SDK error.
package com.netease.loginapi.expose;

/** An error of the SDK: a code and a message. */
public class URSException extends RuntimeException {
    private final int code;

    public URSException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static URSException ofBisuness(int code, String message) {
        return new URSException(code, message);
    }

    public static URSException ofIO(int code, String message) {
        return new URSException(code, message);
    }

    public int getCode() {
        return code;
    }
}
