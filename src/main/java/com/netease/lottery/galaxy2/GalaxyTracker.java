/*
 * Wraps static calls on com.netease.galaxy.j to start and restart sessions, send events and flush.
 * The single instance registers with ActivityTracker when it is created. From then on, every
 * activity start restarts the session with the default key and then calls j.g, and every stop
 * calls j.h. The send helpers pass their arguments straight to j and then to logEvent, whose body
 * is empty.
 */
package com.netease.lottery.galaxy2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.netease.galaxy.j;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.manager.privacy.PrivacyStrategyManager;

import java.util.Map;
import java.util.Random;

public class GalaxyTracker implements ActivityTracker.ActivityStateListener {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile GalaxyTracker instance;

    public static GalaxyTracker getInstance() {
        if (instance == null) {
            synchronized (GalaxyTracker.class) {
                if (instance == null) {
                    instance = new GalaxyTracker();
                    ActivityTracker.getInstance().addListener(instance);
                }
            }
        }

        return instance;
    }

    /**
     * 重启会话，参数为null
     */
    public void restartSession() {
        startSession(null);
    }

    /**
     * 启动会话，key为空时使用默认值；与当前会话相同时不重复启动
     */
    public void startSession(String key) {
        if (TextUtils.isEmpty(key)) {
            key = "augnwk";
        }
        // If reading j.d() throws, the error is logged and the session is started anyway.
        try {
            if (TextUtils.equals(key, j.d())) {
                return;
            }
        } catch (Exception e) {
            Log.e("NRGalaxy", e.toString());
        }
        // j.b is called first; j.a then gets the application, the negated consent flag and a
        // GalaxyParams holding the key.
        j.b();
        j.a(Lottery.getInstance(), !PrivacyStrategyManager.INSTANCE.isConsentGiven(), new GalaxyParams(key));
    }

    /**
     * 发送事件
     */
    public static void sendEvent(String name, Map<String, Object> args) {
        // args must not be null, because its toString is called for the log line here and in the
        // other send helpers.
        j.a(name, args);
        logEvent("send", name, args.toString());
    }

    /**
     * 发送一次性事件
     */
    public static void sendSpecialEvent(String name, Map<String, Object> args) {
        j.c(name, args);
        logEvent("sendSpecialEvent", name, args.toString());
    }

    /**
     * 发送持续时长事件，参数为时长和进度
     */
    public static void sendDuration(String name, Map<String, Object> args, String tp, long duration, float progress) {
        j.a(name, args, tp, duration, progress);
        logEvent("sendDuration", name, args.toString() + "/n tp = " + tp + "/n duration = " + duration + "/n progress = " + progress);
    }

    /**
     * 开始时长统计
     */
    public static void startDuration(String name, Map<String, Object> args) {
        j.b(name, args);
        logEvent("doStartDuration", name, args.toString());
    }

    /**
     * 结束时长统计
     */
    public static void stopDuration(String name, Map<String, Object> args, Map<String, Object> params) {
        j.a(name, args, params);
        logEvent("doStopDuration", name, args.toString());
    }

    /**
     * 设置发送时间间隔
     */
    public static void setSendInterval(int time) {
        j.a(time);
    }


    /**
     * 判断当前会话是否为空，出错时视为空
     */
    public static boolean isSessionEmpty() {
        try {
            return j.c();
        } catch (Exception e) {
            Log.i("NRGalaxy", "Galaxy sessionEmpty:" + e);
        }
        return true;
    }

    public static void logEvent(String method, String eventName, String eventProp) {
    }

    public static void flush() {
        j.f();
    }

    public static boolean startSessionWithDelay(boolean realy) {
        // Starts a session only when none exists, using a fixed key that differs from the default.
        // It returns whether it did, and flushIf takes that result.
        boolean first = isSessionEmpty();
        if (!first) {
            return false;
        }
        GalaxyTracker.getInstance().startSession("3wNJwn");
        // With realy true, nextInt(30) gives 0 to 29, so the interval is 1000 to 30000; for
        // example, 4 gives 5000. With false it is 0.
        GalaxyTracker.setSendInterval(realy ? (new Random().nextInt(30) + 1) * 1000 : 0);
        return true;
    }

    public static void flushIf(boolean sessionStarted) {
        if (sessionStarted) {
            flush();
        }
    }

    @Override
    public void onActivityStart(Activity activity, boolean fromBackground) {
        // restartSession passes null, so the default key is used, and startSession returns early
        // when that key already equals j.d().
        restartSession();
        j.g();
    }

    @Override
    public void onActivityStop(Activity activity, boolean toBackground) {
        j.h();
    }
}
