// Stand-in for the operator one-tap sign-in SDK's CommonUtil (not served; written from the callers): helpers.
package com.netease.nis.quick_pass_libary.utils;

import android.content.Context;
import android.util.Log;

/** Helpers of the one-tap sign-in. */
public final class CommonUtil {
    private CommonUtil() {
    }

    public enum NetworkType {
        UNKNOWN(0),
        MOBILE_WIFI_ONLY(1),
        MOBILE_DATA_ONLY(2),
        MOBILE_DATA_AND_WIFI(3);

        public final int code;

        NetworkType(int code) {
            this.code = code;
        }
    }

    public static void log(String format, Object... args) {
        Log.d("QuickPass", args == null || args.length == 0 ? format : String.format(format, args));
    }

    /** Eleven digits starting with 1. */
    public static boolean isValidPhone(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** The operator gateway needs mobile data, which this device does not offer to the SDK. */
    public static NetworkType getNetworkType(Context context) {
        return NetworkType.UNKNOWN;
    }

    /** No SIM identifiers are read. */
    public static String getImsi(Context context) {
        return "";
    }

    public static String getImei(Context context) {
        return "";
    }

    /** No operator token is ever issued here, so there is nothing to protect: the text is passed on as it is. */
    public static String encrypt(String text) {
        return text;
    }
}
