// Stand-in for the Galaxy analytics SDK (its app-side files are in src/main/java), written from the callers:
// passes straight through, sends nothing; device ids are one random id kept in the app's preferences.
package com.netease.galaxy;

import android.content.Context;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }
}
