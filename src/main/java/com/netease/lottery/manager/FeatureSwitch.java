package com.netease.lottery.manager;

/**
 * Feature switches that follow the app's mode: in review mode ({@link SwitchManager#isChannelOpen()})
 * the paid-plan tabs are held back.
 */
public class FeatureSwitch {
    /** A chat stay shorter than this (ms) is not reported. */
    private static final long REPORT_DURATION_THRESHOLD = 3000L;

    public static boolean isRestricted() {
        return SwitchManager.isChannelOpen();
    }

    /** Without privacy consent the statistics SDK gets a virtual id instead of device ids. */
    public static boolean isVirtualIdEnabled() {
        return true;
    }

    public static long reportDurationThreshold() {
        return REPORT_DURATION_THRESHOLD;
    }
}
