// Stand-in for OPPO push (not served here), under the obfuscated names the caller uses: registers nothing.
package com.heytap.mcssdk.c;

/** Push callback adapter. */
public abstract class b {
    /** On register: response code and push id. */
    public void a(int responseCode, String registerId) {
    }
}
