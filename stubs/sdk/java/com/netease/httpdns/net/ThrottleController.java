// Stand-in for the HTTP-DNS SDK's ThrottleController (not served; written from the callers): request throttle.
package com.netease.httpdns.net;

/** Holds back requests for a minute after a failure. */
public class ThrottleController {
    private static final ThrottleController INSTANCE = new ThrottleController();
    private static final long PAUSE_MS = 60 * 1000;
    private volatile long lastFailureTime;

    public static ThrottleController getInstance() {
        return INSTANCE;
    }

    public boolean isThrottled() {
        return System.currentTimeMillis() - lastFailureTime < PAUSE_MS;
    }

    public void setLastFailureTime(long time) {
        lastFailureTime = time;
    }

    public void resetFailures() {
        lastFailureTime = 0;
    }
}
