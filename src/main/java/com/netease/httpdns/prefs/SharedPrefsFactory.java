/*
 * Picks the SharedPreferences for a tag: a registered SpProvider is asked first, and the app's
 * private file named by the tag is used when no provider is set or it returns null.
 */
package com.netease.httpdns.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsFactory {
    private static SpProvider provider = null;

    public static void setProvider(SpProvider p) {
        provider = p;
    }

    public static SharedPreferences getPrefs(Context context, String tag) {
        SharedPreferences prefs = null;
        if (provider != null) {
            prefs = provider.getPrefs(tag);
        }

        if (prefs == null) {
            prefs = openDefaultPrefs(context, tag);
        }

        return prefs;
    }

    private static SharedPreferences openDefaultPrefs(Context context, String tag) {
        return context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }
}
