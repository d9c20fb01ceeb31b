// Stand-in for the URS passport sign-in SDK's URSAPICallback (not served; written from the callers): API callback.
package com.netease.loginapi.expose;

/** Answers of the SDK calls. */
public interface URSAPICallback {
    void onSuccess(URSAPI api, Object data, Object tag);

    void onError(URSAPI api, int processCode, int errorCode, String message, Object data, Object tag);
}
