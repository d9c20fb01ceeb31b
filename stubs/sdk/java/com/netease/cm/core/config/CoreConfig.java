// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.config;

import android.content.Context;

public final class CoreConfig {
    private static boolean debug;
    private static boolean mainProcessOnly;

    private CoreConfig() {
    }

    public static void setup(boolean mainProcessOnly, Context context) {
        CoreConfig.mainProcessOnly = mainProcessOnly;
    }

    public static void setDebug(boolean debug) {
        CoreConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
