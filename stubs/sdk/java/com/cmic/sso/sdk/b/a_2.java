// Stand-in for China Mobile one-tap login (not served here), under the obfuscated names the caller uses:
// not signed in (the listener gets a result without a token).
package com.cmic.sso.sdk.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The authentication helper. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** The instance. */
    public static a_2 a(Context context) {
        return INSTANCE;
    }

    /** Get a token for app id and key: answers "not signed in". */
    public void a(String appId, String appKey, b listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultDesc", "not signed in");
        } catch (JSONException ignored) {
        }
        listener.a(result);
    }
}
