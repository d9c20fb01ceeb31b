// Stand-in for the URS passport sign-in SDK's URSdkEnv (not served; written from the callers): SDK environment.
package com.netease.loginapi;

import android.content.Context;

/** What a capability gets at setup. */
public class URSdkEnv {
    private final Context context;

    public URSdkEnv(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
