// Stand-in for the HTTP-DNS SDK's UniqueIdProvider (not served; written from the callers): run id.
package com.netease.httpdns.util;

import java.util.UUID;

/** An id of this app run. */
public final class UniqueIdProvider {
    private static final String ID = UUID.randomUUID().toString();

    private UniqueIdProvider() {
    }

    public static String getUniqueId() {
        return ID;
    }
}
