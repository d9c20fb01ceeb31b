// Stand-in for the NE web SDK's DefaultWebViewClient: web view client
package com.netease.sdk.web;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.netease.sdk.handler.Decorator;
import com.netease.sdk.web.scheme.TransferDispatcher;
import com.netease.sdk.web.webinterface.WebViewClientDelegate;
import com.netease.sdk.web.webinterface.WebViewHost;

/**
 * The web view's client: page events go to the container; transfer:// and registered scheme URLs
 * go to the view's dispatcher instead of loading.
 */
public class DefaultWebViewClient implements WebViewClientDelegate {
    private TransferDispatcher viewState = new TransferDispatcher();
    private Decorator protocolHandler;
    private ClientEventListener eventListener;

    @Override
    public void setViewState(TransferDispatcher viewState) {
        this.viewState = viewState;
    }

    @Override
    public TransferDispatcher getViewState() {
        return viewState;
    }

    @Override
    public void setProtocolHandler(Decorator protocolHandler) {
        this.protocolHandler = protocolHandler;
        if (protocolHandler != null) {
            protocolHandler.setClient(this);
        }
    }

    @Override
    public Decorator getProtocolHandler() {
        return protocolHandler;
    }

    @Override
    public void setEventListener(ClientEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void onPageStarted(WebViewHost webViewHost, String url) {
        if (eventListener != null) {
            eventListener.onPageStarted(webViewHost, url);
        }
    }

    @Override
    public void onLoadResource(WebViewHost webViewHost, String url) {
        if (eventListener != null) {
            eventListener.onLoadResource(webViewHost, url);
        }
    }

    @Override
    public void onPageFinished(WebViewHost webViewHost, String url) {
        if (eventListener != null) {
            eventListener.onPageFinished(webViewHost, url);
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebViewHost webViewHost, String url) {
        return viewState.handleTransfer(webViewHost, url, true) || viewState.dispatchScheme(webViewHost, url);
    }

    @Override
    public void onReceivedError(WebViewHost webViewHost, int errorCode, String description, String failingUrl) {
        if (eventListener != null) {
            eventListener.onReceivedError(webViewHost, errorCode, description, failingUrl);
        }
    }

    /** The container rebuilds the web view. */
    @Override
    public boolean handleRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (eventListener != null) {
            eventListener.onCleared();
            return true;
        }
        return false;
    }
}
