// Stand-in for the HTTP-DNS SDK's StringCodec (not served; written from the callers): stored text codec.
package com.netease.httpdns.util;

import android.util.Base64;

/** Base64 for the stored preferences. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return text == null ? null : new String(Base64.decode(text, Base64.NO_WRAP));
    }
}
