// Stand-in for the Galaxy analytics SDK (its app-side files are in src/main/java), written from the callers:
// passes straight through, sends nothing; device ids are one random id kept in the app's preferences.
package com.netease.galaxy;

import android.content.Context;

import java.util.Map;

/** The app's parameters for the tracker (obfuscated name as the callers write it). */
public interface m {
    /** A named field, such as "APPKEY" or "Channel". */
    String a(Context context, String fieldName);

    /** Adds the app's common values to an event. */
    void a(Context context, Map<String, Object> map);

    boolean b();

    String c();

    String d();

    /** The session interval in ms. */
    long a();

    void a(Context context);
}
