/*
 * Contract for the page-load side of a WebViewHost. It receives load lifecycle and error events,
 * answers URL overrides, and holds a TransferDispatcher and a Decorator for the host.
 */
package com.netease.sdk.web.webinterface;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.netease.sdk.handler.Decorator;
import com.netease.sdk.web.scheme.TransferDispatcher;

public interface WebViewClientDelegate {
    void setViewState(TransferDispatcher viewState);

    void setProtocolHandler(Decorator protocolHandler);

    Decorator getProtocolHandler();

    void onPageStarted(WebViewHost webViewHost, String url);

    void onLoadResource(WebViewHost webViewHost, String url);

    void onPageFinished(WebViewHost webViewHost, String url);

    boolean shouldOverrideUrl(WebViewHost webViewHost, String url);

    void onReceivedError(WebViewHost webViewHost, int errorCode, String description, String failingUrl);

    /**
     * 交互事件监听
     */
    void setEventListener(ClientEventListener eventListener);

    /**
     * Observer for the same load events, plus onCleared, set through setEventListener.
     */
    interface ClientEventListener {
        void onPageStarted(WebViewHost webViewHost, String url);

        void onLoadResource(WebViewHost webViewHost, String url);

        void onPageFinished(WebViewHost webViewHost, String url);

        void onReceivedError(WebViewHost webViewHost, int errorCode, String description, String failingUrl);

        void onCleared();
    }

    TransferDispatcher getViewState();

    /**
     * Takes the raw WebView and detail, not a WebViewHost, unlike the other callbacks.
     */
    boolean handleRenderProcessGone(WebView view, RenderProcessGoneDetail detail);
}
