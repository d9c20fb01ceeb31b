// Stand-in for the URS passport sign-in SDK's URSAPICallback (not served; written from the callers): API callback.
package com.netease.loginapi.expose;

/** Answers of the SDK calls. */
public interface URSAPICallback {
    void onSuccess(URSAPI api, Object data, Object tag);

    void onError(URSAPI api, int processCode, int errorCode, String message, Object data, Object tag);

    /** The success with its code; callers that do not need it get the short form only. */
    default void onSuccess(URSAPI api, int code, Object data, Object tag) {
    }

    /** The error with its sub-result; by default told as the short form. */
    default void onError(URSAPI api, int result, int subResult, int type, String message, Object data, Object tag) {
        onError(api, result, type, message, data, tag);
    }
}
