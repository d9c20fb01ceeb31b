// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public final class PushUtils {
    private PushUtils() {
    }

    /** A value of the application's meta-data in the manifest, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getConfig(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getAppId(Context context) {
        return getMetaData(context, "NETEASE_APP_ID");
    }

    public static boolean isXiaomiAvailable(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuaweiAvailable(Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizuAvailable(Context context) {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppoAvailable(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivoAvailable(Context context) {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
