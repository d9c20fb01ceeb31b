// Stand-in for the URS passport sign-in SDK's Trace (not served; written from the callers): debug trace.
package com.netease.loginapi.util;

import android.util.Log;

/** Debug trace to the log. */
public final class Trace {
    private Trace() {
    }

    public static void p(Object tag, String format, Object... args) {
        String name = tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
        Log.d(name, args == null || args.length == 0 ? format : String.format(format, args));
    }

    public static String simpleStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
