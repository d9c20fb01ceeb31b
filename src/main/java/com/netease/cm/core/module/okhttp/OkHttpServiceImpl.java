/*
 * Turns requests into asynchronous calls: it picks a response adapter from an ordered list of
 * factories, wraps the request in an OkHttpCall, and hands that to an ExecutorCall running on the
 * shared executor.
 */
package com.netease.cm.core.module.okhttp;

import java.util.ArrayList;
import java.util.List;

import com.netease.cm.core.call.AsyncCall;
import com.netease.cm.core.call.ExecutorCall;
import com.netease.cm.core.call.adapter.CallAdapter;
import com.netease.cm.core.call.adapter.CallAdapterFactory;
import com.netease.cm.core.call.adapter.DefaultCallAdapterFactory;
import com.netease.cm.core.call.adapter.gson.GsonCallAdapterFactory;
import com.netease.cm.core.module.okhttp.executor.ExecutorProvider;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class OkHttpServiceImpl implements OkHttpService {
    private OkHttpClient client;
    private List<CallAdapterFactory> interceptors;
    private final List<Object> converters;
    private boolean enableDebug;

    OkHttpServiceImpl(OkHttpConfig config) {
        client = config.getClient();
        enableDebug = config.isEnabled();
        converters = new ArrayList<>();
        converters.addAll(config.getConverters());

        interceptors = new ArrayList<>();
        // Order matters: the built-in default and Gson factories are asked before any from the
        // config, so a configured factory is consulted only when both built-ins return null for
        // the type.
        interceptors.add(new DefaultCallAdapterFactory());
        interceptors.add(GsonCallAdapterFactory.createDefault());
        interceptors.addAll(config.getInterceptors());
    }


    @Override
    public AsyncCall<Response> newCall(Request request) {
        // Always asks for Response, so the adapter found turns a Response into a Response.
        return execute(request, Response.class);
    }


    private <T> AsyncCall<T> execute(Request request, Class<T> tClass) {
        CallAdapter converter = null;
        // The first non-null adapter wins; if every factory returns null, the converter is passed
        // on as null.
        for (CallAdapterFactory interceptor : interceptors) {
            converter = interceptor.get(tClass, null);
            if (converter != null) {
                break;
            }
        }
        OkHttpCall<T> call = new OkHttpCall<>(client, request, converter);
        return new ExecutorCall<>(ExecutorProvider.getInstance().getExecutor(), call);
    }
}
