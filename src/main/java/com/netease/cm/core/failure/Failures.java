/*
 * Static factories that build the Failure kinds used by the call layer: cancellation, wrapped
 * throwables and HTTP errors.
 */
package com.netease.cm.core.failure;

import okhttp3.ResponseBody;

public class Failures {

    /***取消**/
    public static Failure cancelled() {
        // A new, cancel-marked Failure is made on every call.
        Failure failure = new Failure("This action has been cancelled");
        failure.causedByCancel();
        return failure;
    }


    public static Failure fromThrowable(Throwable throwable) {
        return new Failure(throwable);
    }


    public static HttpFailure fromHttp(int statusCode, ResponseBody rawBody) {
        return new HttpFailure(statusCode, rawBody);
    }

}
