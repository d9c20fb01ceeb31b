/*
 * Abstraction over a WebView that the SDK drives: navigation and lifecycle calls, script
 * execution, listeners, load timing and tracking, and injection of the JsSchemeBridge.
 * TransferDispatcher calls only executeJs and isDestroyed on it, and stops sending replies once
 * isDestroyed is true.
 */
package com.netease.sdk.web.webinterface;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.netease.sdk.event.weview.NEEventTracker;
import com.netease.sdk.event.weview.NERenderBean;
import com.netease.sdk.web.scheme.JsSchemeBridge;

/**
 * WebView的基类访问接口
 */
public interface WebViewHost {

    void handleMessage(String jsonRequest);

    /**
     * Receives full "javascript:..." strings from TransferDispatcher, so the argument is script
     * URL text, not a page address.
     */
    void executeJs(String url);

    /**
     * TransferDispatcher checks this before running handlers or sending replies.
     */
    boolean isDestroyed();

    void destroy();

    void destroyDrawingCache();

    void setOnTouchListener(View.OnTouchListener listener);

    View getWebView();

    void release();

    void setOnLongClickListener(View.OnLongClickListener listener);

    void reload();

    void goBack();

    void trackLoadUrl(String url);

    void onPause();

    void clearView();

    void clearHistory();

    void pauseTimers();

    void markEndTime();

    boolean isLoadFailed();

    String getUrl();

    void setDownloadListener(DownloadListener downloadListener);

    boolean canGoBack();

    int getProgress();

    boolean canGoForward();

    void stopLoading();

    void clearCache(boolean includeDiskFiles);

    void setBackgroundColor(int value);

    void removeAllViews();

    void onResume();

    NEEventTracker getTracker();

    void setScrollChange(ScrollChangeListener scrollChangeListener);

    boolean isPageLoading();

    WebViewClientDelegate getIWebViewClient();

    void setIWebChromeClient(WebChromeDelegate client);

    WebView.HitTestResult getHitTestResult();

    void setWebViewListener(TouchListener webViewListener);

    int getWebViewSep();

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    String getSessionId();

    Context getContext();

    void setIsPreload(boolean b);

    void setNativeLoadTime(long time);

    void setFailCode(String code);

    void render(NERenderBean bean);

    void injectBridge(JsSchemeBridge jsSchemeBridge, String superClass);

    void setEventTrackerStart(long timeStamp);

    void recordLoadTime(String pageName, long loadTime);

    IWebSettings getISettings();

    /**
     * Touch callbacks with start and end events, a scrollability check and a data getter.
     */
    interface TouchListener {
        void onTouchEnd(View v, MotionEvent event);
        String getReadyData();
        void onTouchStart(View v, MotionEvent event);
        boolean isScrollable();
    }
}
