// Stand-in for the HTTP-DNS SDK's ConfigLoader (not served; written from the callers): config loader.
package com.netease.httpdns.config;

import android.content.Context;

/** Loads the host filter config from the server; there is none here, so nothing is loaded. */
public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    public static ConfigLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
    }
}
