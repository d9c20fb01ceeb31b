// Stand-in for the OAID (advertising id) helper that the privacy hooks (com.netease.ASMPrivacyUtil)
// call; the vendor OAID service is not served, so no id is ever available.
package oaid;

import android.content.Context;

public class OAIDManager {
    private static final OAIDManager INSTANCE = new OAIDManager();

    public static OAIDManager ins() {
        return INSTANCE;
    }

    /** The device's OAID, waiting at most timeoutMs: always empty here. */
    public String getOAIDSync(Context context, long timeoutMs) {
        return "";
    }
}
