// Stand-in for the JS bridge SDK (not served here), written from the callers. The page calls native code with
// prompt(JSON) where JSON is {"method": name, "params": JSON text or object, "id": callback id}; answers go back as
// window.JSBridge.onResult(id, result) and page readiness as window.JSBridge.onReady(), when the page defines them.
package com.netease.webview.bridge;

import android.webkit.WebView;

public final class WebViewInitializer {
    private WebViewInitializer() {
    }

    public static void init(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
