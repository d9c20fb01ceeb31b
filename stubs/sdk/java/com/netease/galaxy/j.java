// Stand-in for the Galaxy analytics SDK (its app-side files are in src/main/java), written from the callers:
// passes straight through, sends nothing; device ids are one random id kept in the app's preferences.
package com.netease.galaxy;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/** The tracker facade (obfuscated name and members as the callers write them). */
public final class j {
    private static final String TAG = "Galaxy";
    private static m params;
    private static Context context;
    private static int sendInterval;
    private static int events;

    private j() {
    }

    /** Starts a session for the app's parameters. */
    public static void a(Application app, boolean privacyLimited, m p) {
        context = app;
        params = p;
        events = 0;
    }

    /** The app key of the running session. */
    public static String d() {
        return params == null || context == null ? null : params.a(context, "APPKEY");
    }

    /** Ends the session. */
    public static void b() {
        params = null;
    }

    /** An event. */
    public static void a(String name, Map<String, Object> args) {
        events++;
        Log.d(TAG, "event " + name + " " + args);
    }

    /** A special event. */
    public static void c(String name, Map<String, Object> args) {
        a(name, args);
    }

    /** A duration event. */
    public static void a(String name, Map<String, Object> args, String tp, long duration, float progress) {
        a(name, args);
    }

    /** Starts a duration. */
    public static void b(String name, Map<String, Object> args) {
    }

    /** Stops a duration. */
    public static void a(String name, Map<String, Object> args, Map<String, Object> params) {
        a(name, args);
    }

    /** The send interval. */
    public static void a(int interval) {
        sendInterval = interval;
    }

    /** Whether the session holds no events. */
    public static boolean c() {
        return events == 0;
    }

    /** Sends what is held: nothing is sent here. */
    public static void f() {
        events = 0;
    }

    /** The app came to the foreground. */
    public static void g() {
    }

    /** The app went to the background. */
    public static void h() {
    }

    /** The device id. */
    public static String a(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    /** The virtual id. */
    public static String b(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    /** The account as the tracker records it. */
    public static String a(String account) {
        return account;
    }
}
