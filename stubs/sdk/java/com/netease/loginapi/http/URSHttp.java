// Stand-in for the URS passport sign-in SDK's URSHttp (not served; written from the callers): HTTP entry.
package com.netease.loginapi.http;

import com.netease.loginapi.http.comms.AsyncCommsBuilder;

/** Entry of the SDK's HTTP layer. */
public final class URSHttp {
    private URSHttp() {
    }

    public static AsyncCommsBuilder async(AsyncHttpComms.AsyncCommsCallback callback) {
        return new AsyncCommsBuilder(callback);
    }
}
