// Stand-in for the Galaxy analytics SDK (its app-side files are in src/main/java), written from the callers:
// passes straight through, sends nothing; device ids are one random id kept in the app's preferences.
package com.netease.galaxy;

import android.content.Context;
import android.util.Log;

public final class Galaxy {
    private static final String TAG = "Galaxy";
    private static String passport = "";

    private Galaxy() {
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    public static void startStatistics() {
    }

    public static void stopStatistics() {
    }

    public static void recordEvent(String eventId, String tag) {
        Log.d(TAG, "event " + eventId + " " + tag);
    }

    public static void recordEventValue(String eventId, String value) {
        Log.d(TAG, "event " + eventId + " " + value);
    }

    public static void recordTimedEvent(String eventId, String label) {
        Log.d(TAG, "timed event " + eventId + " " + label);
    }

    public static void setPassport(String account) {
        passport = account;
    }
}
