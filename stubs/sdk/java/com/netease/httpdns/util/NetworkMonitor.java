// Stand-in for the HTTP-DNS SDK's NetworkMonitor (not served; written from the callers): network monitor.
package com.netease.httpdns.util;

import android.content.Context;

/** Watches network changes; the manager checks the network type itself on each refresh. */
public class NetworkMonitor {
    public void start(Context context) {
    }
}
