/*
 * Contract for wrapping an OkHttp request in an asynchronous Response call.
 */
package com.netease.cm.core.module.okhttp;

import com.netease.cm.core.call.AsyncCall;
import okhttp3.Request;
import okhttp3.Response;

public interface OkHttpService {
    AsyncCall<Response> newCall(Request request);
}
