// Stand-in for the OAID (device advertising id) helper the privacy hooks call (not in the tree, not served;
// written from the caller): no advertising id is read, so the id is empty.
package oaid;

import android.content.Context;

public final class OAIDManager {
    private static final OAIDManager INSTANCE = new OAIDManager();

    private OAIDManager() {
    }

    public static OAIDManager ins() {
        return INSTANCE;
    }

    public String getOAIDSync(Context context, long timeoutMs) {
        return "";
    }
}
