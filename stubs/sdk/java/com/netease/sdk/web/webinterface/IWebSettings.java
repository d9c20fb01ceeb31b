// Stand-in for the NE web SDK's IWebSettings: WebView settings
package com.netease.sdk.web.webinterface;

/** The WebSettings the container changes, as NTESWebView implements them. */
public interface IWebSettings {
    void setJavaScriptEnabled(boolean isAllow);

    void setDatabaseEnabled(boolean dataBase);

    void setSaveFormData(boolean isAllow);

    void setSavePassword(boolean isAllow);

    void setBuiltInZoomControls(boolean isDisplay);

    void setAllowFileAccess(boolean isAllow);

    void setUseWideViewPort(boolean isUser);

    void setMixedContentMode(int mode);

    void setLoadWithOverviewMode(boolean isAllow);

    void setDomStorageEnabled(boolean isAllow);

    void setAppCacheEnabled(boolean isAllow);

    void setDisplayZoomControls(boolean isAllow);

    void setGeolocationEnabled(boolean isAllow);

    void setGeolocationDatabasePath(String path);

    void setTextZoom(int zoom);

    void appendUserAgent(String s);

    void setMediaPlaybackRequiresUserGesture(boolean b);
}
