/*
 * Binds a call factory, one request and a response adapter to the base call class, supplying its
 * hooks for creating the raw call and converting the response.
 */
package com.netease.cm.core.module.okhttp;

import java.io.IOException;

import com.netease.cm.core.call.adapter.CallAdapter;
import com.netease.cm.core.utils.Checks;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpCall<T> extends com.netease.cm.core.call.OkHttpCall<T> {
    private Call.Factory callFactory;
    private Request request;
    private CallAdapter<Response, T> converter;
    public OkHttpCall(Call.Factory callFactory, Request request, CallAdapter<Response, T> converter) {
        this.callFactory = callFactory;
        this.request = request;
        this.converter = converter;
    }

    @Override
    protected Call createRawCall() throws IOException {
        // Builds a fresh Call for the same request on each invocation.
        return callFactory.newCall(request);
    }

    @Override
    protected T convertResponse(Response response) throws IOException {
        // The adapter is null when no factory in the service matched the requested type.
        Checks.checkNotNull(converter, "没有找到合适的Converter");
        return converter.adapt(response);

    }
}
