// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core;

import android.content.Context;

/** The core's context and its task runner. */
public final class Core {
    private static Context context;

    private Core() {
    }

    static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context context() {
        return context;
    }

    public static TaskRunner task() {
        return TaskRunner.INSTANCE;
    }
}
