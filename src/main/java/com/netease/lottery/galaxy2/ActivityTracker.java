/*
 * Counts the activities that have started and not yet stopped, so it can tell when the whole app
 * goes to the background and when it comes back. The single instance registers itself for the
 * Lottery application's lifecycle callbacks the first time it is requested. On every activity
 * start or stop, it passes the activity and that background flag to each registered listener. Only
 * the start and stop callbacks do any work.
 */
package com.netease.lottery.galaxy2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.netease.lottery.app.Lottery;
import com.netease.lottery.util.CollectionUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 *
 * 跟踪app的activity切换事件
 *
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by getInstance, which also registers it, so callbacks arrive only after the
     * first getInstance call.
     */
    private static ActivityTracker instance;

    //activity count，在应用切换到后台的时候，自减为0
    private int startedCount = 0;

    /**
     * Every stop overwrites this flag, and it is true only when that stop brought the count to
     * zero. The next start clears it and reports fromBackground as true.
     */
    private boolean backgrounded;

    /**
     * Iteration runs over a snapshot, so a listener added during a dispatch is first called on the
     * next event.
     */
    private Set<ActivityStateListener> listeners = new CopyOnWriteArraySet<>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
            Lottery.getInstance().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ActivityStateListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // The count goes up before the empty-listener check, so it stays right even with no
        // listeners. Example: A starts (1), B starts (2), A stops (1, false), B stops (0, true), A
        // starts again (1, fromBackground true).
        boolean fromBackground = isReturningFromBackground();
        if (CollectionUtil.isCollectionEmpty(listeners)) {
            return;
        }
        for (ActivityStateListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onActivityStart(activity, fromBackground);
        }

    }

    private boolean isReturningFromBackground() {
        startedCount++;
        if (backgrounded) {
            backgrounded = false;
            return true;
        }
        return false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        backgrounded = decrementStarted();
        if (CollectionUtil.isCollectionEmpty(listeners)) {
            return;
        }
        for (ActivityStateListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            listener.onActivityStop(activity, backgrounded);
        }
    }

    private boolean decrementStarted() {
        startedCount--;
        return startedCount == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ActivityStateListener {
        void onActivityStart(Activity activity, boolean fromBackground);

        void onActivityStop(Activity activity, boolean toBackground);
    }
}
