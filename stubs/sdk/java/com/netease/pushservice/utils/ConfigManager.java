// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The push service's stored properties. */
public class ConfigManager {
    private final SharedPreferences prefs;

    public ConfigManager(Context context) {
        prefs = context.getSharedPreferences("netease_push_config", Context.MODE_PRIVATE);
    }

    public ConfigManager(String deviceId, int tag, Context context) {
        this(context);
        prefs.edit().putString("deviceId", deviceId).putString("tag", String.valueOf(tag)).apply();
    }

    public String getProperty(String name) {
        return prefs.getString(name, null);
    }

    public void setProperty(String name, String value) {
        prefs.edit().putString(name, value).apply();
    }
}
