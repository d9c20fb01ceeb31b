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

    /** The text without line breaks and blanks (as Base64 output may hold). */
    public static String delHiddenStr(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }

    /** The index of value in array, or array.length when absent (sorted last). */
    public static int indexInArray(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return array.length;
    }
}
