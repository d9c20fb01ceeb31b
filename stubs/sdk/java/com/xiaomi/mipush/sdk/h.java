// Stand-in for Xiaomi push (not served here), under the obfuscated names the caller uses: registers nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The push client. */
public class h {
    /** Registration id: none. */
    public static String o(Context context) {
        return "";
    }

    /** Unregister. */
    public static void i(Context context) {
    }

    /** Register with app id and key. */
    public static void a(Context context, String appId, String appKey) {
    }
}
