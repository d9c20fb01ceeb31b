// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.utils;

import android.util.Log;

public final class LogUtil {
    private static int level = Log.INFO;

    private LogUtil() {
    }

    public static String makeLogTag(Class<?> c) {
        return "push_" + c.getSimpleName();
    }

    public static void setLevel(int l) {
        level = l;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg, t);
        }
    }
}
