/*
 * Exposes OkHttpService as a module whose OkHttpServiceImpl is built lazily from a default config
 * on the first newCall.
 */
package com.netease.cm.core.module.okhttp;

import com.netease.cm.core.call.AsyncCall;
import com.netease.cm.core.module.SimpleModule;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpModule extends SimpleModule<OkHttpService, OkHttpConfig> implements OkHttpService{


    public OkHttpModule(String name) {
        // The default builder yields a new OkHttpClient and no extra adapter factories or
        // converters.
        super(name, new OkHttpConfig.Builder().build());
    }

    @Override
    protected OkHttpService createWorker(OkHttpConfig config) {
        return new OkHttpServiceImpl(config);
    }

    @Override
    public AsyncCall<Response> newCall(Request request) {
        return getWorker().newCall(request);
    }
}
