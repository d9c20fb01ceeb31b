/*
 * Hosts a web payment page and turns its navigation into a payment result. setWebClients installs
 * three hooks on the inherited web view. A client cancels pages with certificate errors and
 * watches for navigation to ApiUrls.apiBaseUrl, a chrome client drives the progress bar, and a key
 * listener maps the back key to web history. Reaching the base URL closes the screen and posts
 * PayEvent(4), the same channel number PayManager uses to open this activity.
 */
package com.netease.lottery.pay;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseWebViewActivity;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class NeteasePayActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setWebClients() {

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load instead of going on past the certificate error.
                handler.cancel(); // 证书错误时取消加载
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.debug("shouldOverrideUrlLoading--", url);
                // Any URL that starts with the API base counts as the end of payment; finish()
                // runs before the event is posted.
                if (url.startsWith(ApiUrls.apiBaseUrl)) {

                    finish();
                    EventBus.getDefault()
                            .post(new PayEvent(4));

                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again if it was hidden and sets
                // it, so a value of 40 gives a visible bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of back is consumed, and only while web history exists;
                // otherwise false lets the activity handle back and close.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();// 返回上一页面
                            return true;
                        }
                    }
                }
                return false;
            }

        });

    }

    @Override
    public void finish() {
        super.finish();
    }
}
