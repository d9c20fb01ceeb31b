// Stand-in for China Mobile one-tap login (not served here), under the obfuscated names the caller uses:
// not signed in (the listener gets a result without a token).
package com.cmic.sso.sdk.b;

import org.json.JSONObject;

/** Token listener. */
public interface b {
    /** The result: "token" on success, else "resultCode"/"resultDesc". */
    void a(JSONObject result);
}
