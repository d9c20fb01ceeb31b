// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.utils;

import java.util.Map;

public final class DataUtils {
    private DataUtils() {
    }

    public static boolean isValid(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
