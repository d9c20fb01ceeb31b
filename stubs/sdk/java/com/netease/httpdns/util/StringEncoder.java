// Stand-in for the HTTP-DNS SDK's StringEncoder (not served; written from the callers): session id digest.
package com.netease.httpdns.util;

import java.security.MessageDigest;

/** MD5 hex of a text (session ids). */
public final class StringEncoder {
    private StringEncoder() {
    }

    public static String encode(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }
}
