package com.netease.lottery;

import android.app.Activity;
import android.content.Context;

import com.netease.lottery.app.Lottery;

/**
 * Which activity of the app the user is looking at: the one Lottery tracks as resumed. The user is
 * present while one is.
 */
public class SplashActivityLifecycleCallbacks {
    private static final SplashActivityLifecycleCallbacks INSTANCE = new SplashActivityLifecycleCallbacks();

    public static SplashActivityLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        Context context = Lottery.getCurrentContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    public boolean isUserPresent() {
        return getCurrentActivity() != null;
    }
}
