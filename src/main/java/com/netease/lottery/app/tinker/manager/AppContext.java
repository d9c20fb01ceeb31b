/*
 * Keeps an app-wide Context and Application in static fields; getContext prefers the context and
 * falls back to the Application.
 */
package com.netease.lottery.app.tinker.manager;

import android.app.Application;
import android.content.Context;

public class AppContext {
    public static Context context;
    /**
     * 应用的Application对象
     */
    public static Application application;

    public static Context getContext() {
        return context != null ? context : application;
    }
}
