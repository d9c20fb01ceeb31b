// Stand-in for the NE web SDK's NEWebCore: SDK settings
package com.netease.sdk;

import android.content.Context;

import com.netease.sdk.request.WebViewHelper;

/** The web SDK's settings, given by the app at start. */
public class NEWebCore {
    private static final NEWebCore INSTANCE = new NEWebCore();
    static WebViewHelper helper;
    private Context context;
    private String offlineUrl;
    private String cachePath;
    private String userAgent = "";
    private boolean enabled;
    private String baseUrl;

    public static NEWebCore getInstance() {
        return INSTANCE;
    }

    public static void setRequestHelper(WebViewHelper requestHelper) {
        helper = requestHelper;
    }

    public void init(Context context, boolean debug) {
        this.context = context;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCallback(Object first, Object second) {
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The app has no night theme for web pages. */
    public boolean isNightMode() {
        return false;
    }
}
