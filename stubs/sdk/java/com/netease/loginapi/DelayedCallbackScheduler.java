// Stand-in for the URS passport sign-in SDK's DelayedCallbackScheduler (not served; written from the callers): delayed trace upload.
package com.netease.loginapi;

import android.os.Handler;
import android.os.Looper;

/** Runs trace uploads a little later on the main thread. */
public class DelayedCallbackScheduler {
    private static final DelayedCallbackScheduler INSTANCE = new DelayedCallbackScheduler();
    private static final long DELAY_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface LogUploadAction {
        void upload(String method);
    }

    public static DelayedCallbackScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule(final LogUploadAction action) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                action.upload(null);
            }
        }, DELAY_MS);
    }
}
