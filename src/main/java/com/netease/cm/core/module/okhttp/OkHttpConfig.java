/*
 * Holds the settings the OkHttp service reads at construction: the client, extra call adapter
 * factories, converters and a debug flag, produced by Builder.
 */
package com.netease.cm.core.module.okhttp;

import java.util.ArrayList;
import java.util.List;

import com.netease.cm.core.call.adapter.CallAdapterFactory;
import okhttp3.OkHttpClient;

public class OkHttpConfig {
    private OkHttpClient client;
    private List<CallAdapterFactory> interceptors;
    private List<Object> converters;
    private boolean enableDebug;

    private OkHttpConfig(Builder builder) {
        client = builder.client;
        // The builder's lists are copied, so later edits to the builder do not reach this config;
        // the getters below hand out these copies directly.
        interceptors = new ArrayList<>(builder.interceptors);
        converters = new ArrayList<>(builder.converters);
        enableDebug = builder.enableDebug;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public List<CallAdapterFactory> getInterceptors() {
        return interceptors;
    }

    public List<Object> getConverters() {
        return converters;
    }

    public boolean isEnabled() {
        return enableDebug;
    }

    public static class Builder {
        private OkHttpClient client;
        private List<CallAdapterFactory> interceptors = new ArrayList<>();
        private List<Object> converters = new ArrayList<>();
        private boolean enableDebug;

        public OkHttpConfig build() {
            // Without an explicit client a default OkHttpClient is created and stored in the
            // builder, so repeated builds share it.
            if (client == null) {
                client = new OkHttpClient();
            }
            return new OkHttpConfig(this);
        }
    }
}
