package com.netease.lottery.app;

import com.netease.lottery.R;

/**
 * Addresses of the app's server. The root comes from a setting: the JVM system property
 * "lottery.server" when set, else the string resource lottery_server. The API lives under api/,
 * the H5 pages at the root, the feedback service under feedback.
 */
public class ApiUrls {
    private static final String SERVER = setting("lottery.server", R.string.lottery_server);

    public static final String WEB_BASE_URL = SERVER.endsWith("/") ? SERVER : SERVER + "/";
    public static final String webBaseUrl = WEB_BASE_URL;
    public static final String baseUrl = WEB_BASE_URL;
    /** The names the web-page callers use for the same address. */
    public static final String BASE_URL = WEB_BASE_URL;
    public static final String WEB_HOST = WEB_BASE_URL;
    public static final String h5Domain = WEB_BASE_URL;

    /** Retrofit's base URL; it must end with api/. */
    public static final String API_BASE_URL = WEB_BASE_URL + "api/";
    public static final String apiBaseUrl = API_BASE_URL;
    public static final String API_HOST = API_BASE_URL;

    public static final String feedbackUrl = WEB_BASE_URL + "feedback";

    /** Key that decrypts the sign of the live-socket access reply. */
    public static final String signKey = setting("lottery.signKey", R.string.lottery_sign_key);

    /** Channels in which the in-app upgrade is not offered (none here). */
    public static final String[] channelNames = {};

    private static String setting(String property, int resId) {
        String value = System.getProperty(property);
        return value != null && !value.isEmpty() ? value : Lottery.getContext().getString(resId);
    }
}
