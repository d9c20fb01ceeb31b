// Stand-in for the URS passport sign-in SDK's SdkErrorTraceLogger (not served; written from the callers): error
// traces go to the log only.
package com.netease.loginapi.util;

import android.util.Log;

public final class SdkErrorTraceLogger {
    private SdkErrorTraceLogger() {
    }

    public static void log(String product, String where, int code, String message) {
        Log.e("URS", product + " " + where + " " + code + " " + message);
    }
}
