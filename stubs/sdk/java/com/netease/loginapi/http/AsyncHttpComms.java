// Stand-in for the URS passport sign-in SDK's AsyncHttpComms (not served; written from the callers): async HTTP.
package com.netease.loginapi.http;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.http.comms.AsyncCommsBuilder;

/** Asynchronous requests of the SDK's HTTP layer. */
public interface AsyncHttpComms {
    interface AsyncCommsCallback {
        void onSuccess(Object response, AsyncCommsBuilder builder, int code, Object tag);

        void onError(URSException e, AsyncCommsBuilder builder, int code, Object tag);
    }
}
