// Stand-in for the URS SDK's HTTP layer ParamChecks (not served; written from the callers): argument checks.
package com.netease.urs.android.http.utils;

/** Argument checks. */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
