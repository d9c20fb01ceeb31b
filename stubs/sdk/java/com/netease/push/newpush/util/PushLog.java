// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush.util;

import android.util.Log;

public final class PushLog {
    private PushLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
