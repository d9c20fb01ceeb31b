// Stand-in for the NE web SDK's Logger: logging
package com.netease.sdk.utils;

import android.util.Log;

/** Logs through android.util.Log. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void error(String tag, Exception e) {
        Log.e(tag, "", e);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
