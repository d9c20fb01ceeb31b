package com.netease.lottery.galaxy;

/** The name the old scheme pages use for {@link GalaxyTracker}, with their page and log forms. */
public class Analytics extends GalaxyTracker {

    public static void logEvent(String category, String label) {
        onEvent(category, label);
    }

    public static void pageStart(String page, String label) {
        onPageStart(page, label);
    }

    public static void pageEnd(String page, String label) {
        onPageEnd(page, label);
    }
}
