// Stand-in for the NE web SDK's Decorator: protocol handler of a web view
package com.netease.sdk.handler;

import android.text.TextUtils;

import com.netease.sdk.utils.JsonUtils;
import com.netease.sdk.web.scheme.ReplyCallback;
import com.netease.sdk.web.scheme.SchemeSink;
import com.netease.sdk.web.scheme.TransferDispatcher;
import com.netease.sdk.web.webinterface.WebViewClientDelegate;
import com.netease.sdk.web.webinterface.WebViewHost;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The protocol handler of a web view: routes what the page posts through the JS bridge. A URL
 * (transfer:// or another scheme) goes to the view's dispatcher, then to the wrapped handler; a
 * JSON message {name, params, callbackId} goes first to the view's built-in methods
 * (handle(name, ...)) and else to the methods registered on the dispatcher.
 */
public class Decorator {
    private final Handler2 handler;
    private WebViewClientDelegate client;
    private WebViewHost host;
    private boolean handled;

    public Decorator(Handler2 handler) {
        this.handler = handler;
    }

    /** The web view client this handler serves (set by the client). */
    public void setClient(WebViewClientDelegate client) {
        this.client = client;
    }

    public void dispatch(WebViewHost host, String data, String scheme) {
        if (host == null || host.getIWebViewClient() == null) {
            return;
        }
        TransferDispatcher dispatcher = host.getIWebViewClient().getViewState();
        if (TextUtils.isEmpty(data)) {
            if (TextUtils.isEmpty(scheme)) {
                return;
            }
            if (!dispatcher.handleTransfer(host, scheme, true) && !dispatcher.dispatchScheme(host, scheme)) {
                handler.handle(scheme, "", "", new SchemeSink() {
                });
            }
            return;
        }
        this.host = host;
        handled = false;
        host.handleMessage(data);
        this.host = null;
        if (!handled) {
            dispatcher.handleMessage(host, scheme, data, true);
        }
    }

    /** Runs method when the message names it; the answer goes back to the page. */
    public <T> void handle(final String name, String json, SchemeMethod<T> method) {
        final WebViewHost target = host;
        if (target == null || TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        if (!name.equals(message.optString("name"))) {
            return;
        }
        handled = true;
        final String callbackId = message.optString("callbackId");
        final TransferDispatcher dispatcher = target.getIWebViewClient().getViewState();
        method.invoke(JsonUtils.fromJson(message.optString("params"), method.getParamType()), new ReplyCallback() {
            @Override
            public <D> void onSuccess(D data) {
                dispatcher.sendCallback(target, name, callbackId, data, true, "", "");
            }

            @Override
            public void onError(String errorMsg) {
                dispatcher.sendCallback(target, name, callbackId, null, false, "error", errorMsg);
            }
        });
    }

    /** The names the page may call, as a JSON array. */
    public String getSupportedApis() {
        return client == null ? "[]" : new JSONArray(client.getViewState().getNames()).toString();
    }
}
