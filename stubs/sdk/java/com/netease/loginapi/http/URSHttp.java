// Stand-in for the URS passport sign-in SDK's URSHttp (not served; written from the callers): HTTP entry.
package com.netease.loginapi.http;

import com.netease.loginapi.http.comms.AsyncCommsBuilder;

/** Entry of the SDK's HTTP layer. */
public final class URSHttp {
    private URSHttp() {
    }

    /** A synchronous request; there is no passport or log server here, so read() throws. */
    public static SyncComms sync() {
        return new SyncComms();
    }

    public static class SyncComms {
        public SyncComms want(Class<?> type) {
            return this;
        }

        public Object read(com.netease.urs.android.http.HttpMethod method, String url, Object body) {
            throw com.netease.loginapi.expose.URSException.ofIO(-1, "no server");
        }
    }

    public static AsyncCommsBuilder async(AsyncHttpComms.AsyncCommsCallback callback) {
        return new AsyncCommsBuilder(callback);
    }
}
