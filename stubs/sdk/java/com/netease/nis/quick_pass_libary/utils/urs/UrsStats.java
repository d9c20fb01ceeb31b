// Stand-in for the operator one-tap sign-in SDK's UrsStats (not served; written from the callers): outcome report.
package com.netease.nis.quick_pass_libary.utils.urs;

import android.util.Log;

/** Outcome reports go to the log only. */
public final class UrsStats {
    private UrsStats() {
    }

    public static void report(String appId, String mobile, long cost, boolean success, int stage, int code, String message) {
        Log.d("QuickPass", "stage " + stage + " success " + success + " code " + code + " " + message + " in " + cost + "ms");
    }
}
