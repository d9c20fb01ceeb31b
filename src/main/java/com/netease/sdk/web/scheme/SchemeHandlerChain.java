/*
 * Keeps handlers in insertion order and offers a URL to each in turn. It returns true at the first
 * handler that reports success, and false if none does or the list is empty.
 */
package com.netease.sdk.web.scheme;

import com.netease.sdk.handler.Handler2;
import com.netease.sdk.web.webinterface.WebViewHost;

import java.util.ArrayList;

/**
 * 传入scheme协议,根据当前已经注册的Handler2列表逐个处理
 * 任一Handler2处理成功即返回
 */
public class SchemeHandlerChain {
    private ArrayList<Handler2> handlers = new ArrayList<>();

    /**
     * 添加新的处理Handler
     */
    public void add(Handler2 handler) {
        // Null handlers are never stored.
        if (handler == null) {
            return;
        }
        handlers.add(handler);
    }

    /**
     * 清除当前所有处理Handler
     */
    public void clear() {
        handlers.clear();
    }

    /**
     * 执行scheme分发处理
     * @return true:处理成功;false:处理失败
     */
    public boolean dispatch(WebViewHost webViewHost, String url) {
        String path = "";
        String query = "";
        SchemeSink schemeResult = new SchemeSink() {
        };

        // 进行协议处理
        for (Handler2 handler : handlers) {
            if (handler == null) {
                continue;
            }
            // Unlike SchemeRegistry, the URL is not split: every handler gets empty path and query
            // plus the same empty sink for this call.
            boolean handled = handler.handle(url, path, query, schemeResult);
            if (handled == true) {
                return true;
            }
        }
        return false;
    }
}
