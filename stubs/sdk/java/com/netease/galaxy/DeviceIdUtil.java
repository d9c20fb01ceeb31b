// Stand-in for the Galaxy analytics SDK (its app-side files are in src/main/java), written from the callers:
// passes straight through, sends nothing; device ids are one random id kept in the app's preferences.
package com.netease.galaxy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceIdUtil {
    private static String deviceId;

    private DeviceIdUtil() {
    }

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences("galaxy", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }
}
