package com.netease.lottery.app.tinker.crash;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Logs an uncaught exception for the patch logs, then hands it to the handler that was installed
 * before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        TinkerLog.e("Tinker.CrashHandler", "uncaughtException: %s", ex.getMessage());
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
