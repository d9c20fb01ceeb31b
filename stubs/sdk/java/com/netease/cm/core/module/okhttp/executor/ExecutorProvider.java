// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core.module.okhttp.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The executor that call results are delivered on: the main thread. */
public final class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = handler::post;

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
