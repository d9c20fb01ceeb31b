// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.failure;

import okhttp3.ResponseBody;

/** A response with a status code other than 2xx. */
public class HttpFailure extends Failure {
    private final int statusCode;
    private final ResponseBody rawBody;

    public HttpFailure(int statusCode, ResponseBody rawBody) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.rawBody = rawBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ResponseBody getRawBody() {
        return rawBody;
    }
}
