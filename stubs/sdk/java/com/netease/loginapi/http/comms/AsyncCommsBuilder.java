// Stand-in for the URS passport sign-in SDK's AsyncCommsBuilder (not served; written from the callers): async request answering not signed in.
package com.netease.loginapi.http.comms;

import android.os.Handler;
import android.os.Looper;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.http.AsyncHttpComms;
import com.netease.urs.android.http.HttpMethod;

/**
 * An asynchronous request. The sign-in servers it would reach (passport, third-party token
 * exchange) are not run here: the request answers onError, not signed in.
 */
public class AsyncCommsBuilder extends HttpCommsBuilder<AsyncCommsBuilder, Object> {
    private final AsyncHttpComms.AsyncCommsCallback callback;

    public AsyncCommsBuilder(AsyncHttpComms.AsyncCommsCallback callback) {
        this.callback = callback;
    }

    public void request(HttpMethod method, String url, Object params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(URSException.ofBisuness(-1, "not signed in"), AsyncCommsBuilder.this, -1, null);
            }
        });
    }
}
