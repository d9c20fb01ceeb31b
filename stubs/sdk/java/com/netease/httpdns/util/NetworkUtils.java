// Stand-in for the HTTP-DNS SDK's NetworkUtils (not served; written from the callers): network state.
package com.netease.httpdns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.cm.core.Core;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo info() {
        Context context = Core.context();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The active network's type name ("WIFI", "MOBILE"), or "" without one. */
    public static String getNetworkType() {
        NetworkInfo info = info();
        return info == null ? "" : info.getTypeName();
    }

    public static boolean isNoNetwork() {
        NetworkInfo info = info();
        return info == null || !info.isConnected();
    }
}
