/*
 * Receiver of chrome-side events from a WebViewHost: load progress, page title, file choosing,
 * custom view show and hide, window close and render. All but the custom view pair receive the
 * host.
 */
package com.netease.sdk.web.webinterface;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebChromeDelegate {
    void onProgressChanged(WebViewHost webViewHost, int newProgress);

    /**
     * Carries both a multi-file and a single-file result callback.
     */
    boolean onShowFileChooser(WebViewHost webViewHost,
                              String[] types,
                              ValueCallback<Uri[]> filePathCallback,
                              ValueCallback<Uri> callbackUri);

    void onReceivedTitle(WebViewHost webViewHost, String title);

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    void onCloseWindow(WebViewHost webViewHost);

    void render(WebViewHost webViewHost);
}
