// Stand-in for the Getui push SDK (not served here): registers nothing.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private void registerPushActivity(Context context, Class<?> activityClass) {
    }

    public void registerPushIntentService(Context context, Class<?> serviceClass) {
    }

    /**
     * Does nothing here; Getui's initialize starts its push service.
     */
    public void initialize(Context context, Class<?> serviceClass) {
    }

    public void turnOnPush(Context context) {
    }
}
