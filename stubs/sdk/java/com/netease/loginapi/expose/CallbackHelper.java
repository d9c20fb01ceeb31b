// Stand-in for the URS passport sign-in SDK's CallbackHelper (not served; written from the callers): success dispatch.
package com.netease.loginapi.expose;

/** Hands a success to the wrapper's detailed form (code 200), which tells the caller. */
public final class CallbackHelper {
    private CallbackHelper() {
    }

    public static void dispatchSuccess(URSAPICallback callback, URSAPI api, Object data, Object tag) {
        callback.onSuccess(api, 200, data, tag);
    }
}
