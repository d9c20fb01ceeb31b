// Stand-in for the URS passport sign-in SDK's HttpCommsBuilder (not served; written from the callers): request builder.
package com.netease.loginapi.http.comms;

import com.netease.loginapi.http.ResponseReader;

/** A request being built. */
public class HttpCommsBuilder<B extends HttpCommsBuilder<B, R>, R> {
    private ResponseReader reader;

    @SuppressWarnings("unchecked")
    public B setResponseReader(ResponseReader reader) {
        this.reader = reader;
        return (B) this;
    }

    public ResponseReader getReader() {
        return reader;
    }

    @SuppressWarnings("unchecked")
    public B clearConditions() {
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B wantString() {
        return (B) this;
    }
}
