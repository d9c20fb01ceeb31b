// Stand-in for the URS passport sign-in SDK's Commons (not served; written from the callers): checks.
package com.netease.loginapi.util;

/** Checks of the SDK. */
public final class Commons {
    private Commons() {
    }

    /** Eleven digits starting with 1. */
    public static boolean vertifyMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
