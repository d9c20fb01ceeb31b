// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.log;

import android.util.Log;

public final class CoreLog {
    private CoreLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
