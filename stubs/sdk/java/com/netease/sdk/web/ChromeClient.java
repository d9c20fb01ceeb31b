// Stand-in for the NE web SDK's ChromeClient: chrome client of the container
package com.netease.sdk.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.netease.sdk.web.webinterface.WebChromeDelegate;
import com.netease.sdk.web.webinterface.WebViewHost;

/** Passes the web view's chrome events to the container. */
public class ChromeClient implements WebChromeDelegate {
    private ChromeListener listener;

    public interface ChromeListener {
        void onLoadProgress(int newProgress);

        void onPageTitle(String title);

        void onPageReady(WebViewHost host);

        boolean shouldInterceptUrl(WebViewHost host);

        void onShowFileChooser(WebViewHost host, String[] acceptedTypes, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }

    public void setListener(ChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebViewHost webViewHost, int newProgress) {
        if (listener != null) {
            listener.onLoadProgress(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebViewHost webViewHost, String[] types, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> callbackUri) {
        if (listener == null) {
            return false;
        }
        listener.onShowFileChooser(webViewHost, types, filePathCallback, callbackUri);
        return true;
    }

    @Override
    public void onReceivedTitle(WebViewHost webViewHost, String title) {
        if (listener != null) {
            listener.onPageTitle(title);
        }
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (listener != null) {
            listener.onShowCustomView(view, callback);
        }
    }

    @Override
    public void hideCustomView() {
        if (listener != null) {
            listener.onHideCustomView();
        }
    }

    @Override
    public void onCloseWindow(WebViewHost webViewHost) {
    }

    @Override
    public void render(WebViewHost webViewHost) {
        if (listener != null) {
            listener.onPageReady(webViewHost);
        }
    }
}
