// Stand-in for the NE web SDK's WebViewFactory: web view factory
package com.netease.sdk.web;

import android.content.Context;

import com.netease.sdk.view.NTESWebView;
import com.netease.sdk.web.webinterface.WebViewHost;

/** Makes the container's web views; no pool is kept, so each one is new. */
public final class WebViewFactory {
    private WebViewFactory() {
    }

    /** The container that asks for web views. */
    public interface FactoryListener {
    }

    public static WebViewHost obtainWebView(FactoryListener listener, String nameSpace, Context context) {
        return new NTESWebView(context);
    }

    public static WebViewHost newWebView(FactoryListener listener, Context context, String nameSpace) {
        return new NTESWebView(context);
    }

    /** Nothing is pooled, so there is nothing to make ahead for the next rebuild. */
    public static void rebuild(FactoryListener listener, String nameSpace, Context context, boolean reset) {
    }

    public static void handleRenderProcessGone() {
    }
}
