/*
 * Maps a scheme prefix, stored with its "://" suffix, to one Handler2. It routes a URL to the
 * handler registered for that prefix, after cutting out path and query.
 */
package com.netease.sdk.web.scheme;

import android.text.TextUtils;

import com.netease.sdk.handler.Handler2;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 按scheme前缀注册处理器的管理器,与TransferDispatcher注册方式有一定的区别
 */
public class SchemeRegistry {
    private Map<String, Handler2> handlers = new HashMap<>();

    public void register(String schemeName, Handler2 handler) {
        if (TextUtils.isEmpty(schemeName)) {
            return;
        }
        // A second registration under the same key replaces the first.
        handlers.put(schemeName, handler);
    }

    public void clear() {
        handlers.clear();
    }

    public Handler2 getHandler(String schemeName) {
        return handlers != null ? handlers.get(schemeName) : null;
    }

    public boolean dispatch(WebViewHost webViewHost, String url) {
        String scheme = "";
        String path = "";
        String query = "";
        int splitIndex = url.indexOf("://");
        // No "://" (index -1) or nothing before it (index 0) means the URL is not dispatched.
        if (splitIndex <= 0) {
            return false;
        }
        scheme = url.substring(0, splitIndex) + "://";
        String message = url.replace(scheme, "");
        String[] split = message.split("/");
        if (split.length > 0) {
            path = split[0];
            if (split.length > 1) {
                query = split[1];
            }
        }
        Handler2 handler = getHandler(scheme);
        if (handler == null) {
            return false;
        }
        return handler.handle(url, path, query, new SchemeSink() {
        });
    }
}
