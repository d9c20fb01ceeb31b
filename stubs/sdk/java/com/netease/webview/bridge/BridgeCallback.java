// Stand-in for the JS bridge SDK (not served here), written from the callers. The page calls native code with
// prompt(JSON) where JSON is {"method": name, "params": JSON text or object, "id": callback id}; answers go back as
// window.JSBridge.onResult(id, result) and page readiness as window.JSBridge.onReady(), when the page defines them.
package com.netease.webview.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Hands the page's calls to the bound web view's handler (message what 1000) and its answers back. */
public class BridgeCallback {
    private Handler handler;
    private WeakReference<WebView> webView = new WeakReference<>(null);

    /** A bridge for the caller's own web view: each web view keeps the one it got and binds its handler to it. */
    public static BridgeCallback getInstance() {
        return new BridgeCallback();
    }

    public void register(Handler handler, WebView webView) {
        this.handler = handler;
        this.webView = new WeakReference<>(webView);
    }

    /** True when the prompt message was a bridge call; the call then goes to the handler. */
    public boolean handleMessage(String message) {
        BridgeRequest request = BridgeRequest.parse(message);
        if (request == null || handler == null) {
            return false;
        }
        handler.sendMessage(Message.obtain(handler, 1000, request));
        return true;
    }

    public void onPageFinished(Context context) {
        run("window.JSBridge && JSBridge.onReady && JSBridge.onReady()");
    }

    public void release() {
        handler = null;
        webView = new WeakReference<>(null);
    }

    private void run(final String script) {
        final WebView view = webView.get();
        if (view != null) {
            view.post(() -> view.evaluateJavascript(script, null));
        }
    }
}
