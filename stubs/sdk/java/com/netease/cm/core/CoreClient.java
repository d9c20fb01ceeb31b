// Stand-in for the missing part of the "cm core" network/lifecycle SDK (its other files are in src/main/java);
// written from the callers.
package com.netease.cm.core;

import android.content.Context;

import com.netease.cm.core.module.okhttp.OkHttpModule;
import com.netease.cm.core.module.okhttp.OkHttpService;

/** Entry point: init once, then network() for HTTP calls and scheduler() for posting work. */
public final class CoreClient {
    private static OkHttpModule network;

    private CoreClient() {
    }

    public static synchronized void init(Context context) {
        Core.init(context);
        if (network == null) {
            network = new OkHttpModule("okhttp");
        }
    }

    public static OkHttpService network() {
        return network;
    }

    public static TaskRunner scheduler() {
        return Core.task();
    }
}
