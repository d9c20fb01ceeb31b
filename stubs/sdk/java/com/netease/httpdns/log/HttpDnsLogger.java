// Stand-in for the HTTP-DNS SDK's HttpDnsLogger (not served; written from the callers): logging.
package com.netease.httpdns.log;

import android.util.Log;

public final class HttpDnsLogger {
    private HttpDnsLogger() {
    }

    public static void log(String msg) {
        Log.i("HttpDns", msg);
    }

    public static void debug(String msg) {
        Log.d("HttpDns", msg);
    }

    public static void error(String msg) {
        Log.e("HttpDns", msg);
    }
}
