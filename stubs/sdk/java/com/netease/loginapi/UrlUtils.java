// Stand-in for the URS passport sign-in SDK's UrlUtils (not served; written from the callers): passport URLs.
package com.netease.loginapi;

import android.text.TextUtils;

/** Passport URLs. No passport server is run here: its paths stay relative. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static String buildUrl(String path) {
        return path;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
