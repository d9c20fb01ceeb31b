// Stand-in for the NE web SDK's ScrollChangeListener: scroll listener
package com.netease.sdk.web.webinterface;

/** Scroll events of the page's WebView. */
public interface ScrollChangeListener {
    void onScrollChanged(int scrollY, int oldScrollY);

    void onScrollToBottom(int scrollY, int oldScrollY);

    void onScrollToTop(int scrollY, int oldScrollY);
}
