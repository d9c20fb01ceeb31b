// Stand-in for Meizu push (not served here): registers nothing.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean switcher) {
    }

    public static String getPushId(Context context) {
        return null;
    }
}
