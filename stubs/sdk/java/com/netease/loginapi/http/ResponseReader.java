// Stand-in for the URS passport sign-in SDK's ResponseReader (not served; written from the callers): response reader.
package com.netease.loginapi.http;

import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.http.comms.HttpCommsBuilder;
import com.netease.urs.android.http.HttpResponse;

/** Turns a response into the caller's object. */
public interface ResponseReader {
    Object read(HttpCommsBuilder<?, ?> builder, HttpResponse response) throws URSException;

    Object findBizError(HttpResponse response) throws URSException;
}
