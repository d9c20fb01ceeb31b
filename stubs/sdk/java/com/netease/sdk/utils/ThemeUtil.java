// Stand-in for the NE web SDK's ThemeUtil: theme and URL option helper
package com.netease.sdk.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.netease.sdk.NEWebCore;
import com.netease.sdk.h5default.bean.UrlParam;
import com.netease.sdk.web.webinterface.IWebSettings;
import com.netease.sdk.web.webinterface.WebViewHost;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** The settings every page gets: script, storage, and the app's user agent. */
    public static void apply(WebViewHost host) {
        if (host == null || host.isDestroyed()) {
            return;
        }
        IWebSettings settings = host.getISettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (!TextUtils.isEmpty(NEWebCore.getInstance().getUserAgent())) {
            settings.appendUserAgent(NEWebCore.getInstance().getUserAgent());
        }
    }

    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static String getImageUrl(String extra) {
        return extra;
    }

    /** No title bar options are read from page URLs: pages set them with setNavBar. */
    public static UrlParam parseUrlParam(String url) {
        return null;
    }
}
