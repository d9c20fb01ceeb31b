// Stand-in for OPPO push (not served here), under the obfuscated names the caller uses: registers nothing.
package com.heytap.mcssdk;

import android.content.Context;

/** The push manager. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The instance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** Register with app key and secret; the callback hears nothing. */
    public void a(Context context, String appKey, String appSecret, com.heytap.mcssdk.c.b callback) {
    }
}
