// Stand-in for the operator one-tap sign-in SDK's HttpUtil (not served; written from the callers): gateway requests answering not signed in.
package com.netease.nis.quick_pass_libary.utils;

import android.content.Context;

import java.util.Map;

/**
 * Requests to the operator gateways. They are not reachable here: every request answers onError,
 * so the one-tap sign-in ends "not signed in".
 */
public final class HttpUtil {
    public static final int NOT_REACHABLE = -4;

    private HttpUtil() {
    }

    public interface HttpCallback {
        void onSuccess(String response);

        void onError(int code, String error);
    }

    public static void doUrsGetRequest(String url, String appId, String appKey, Map<String, String> params, HttpCallback callback, String checkKey) {
        callback.onError(NOT_REACHABLE, "not signed in");
    }

    public static void doGetRequest(String url, HttpCallback callback) {
        callback.onError(NOT_REACHABLE, "not signed in");
    }

    public static void doGetRequestByMobileNet(Context context, String url, HttpCallback callback, Object tag) {
        callback.onError(NOT_REACHABLE, "not signed in");
    }
}
