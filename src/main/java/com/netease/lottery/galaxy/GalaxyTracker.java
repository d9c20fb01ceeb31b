package com.netease.lottery.galaxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The old-style statistics calls (category, label) under the names the pages use: an event goes to
 * {@link GalaxyStats#recordEvent}, a page's start/end to galaxy2's page-duration event.
 */
public class GalaxyTracker {

    public static void onEvent(String category, String label) {
        GalaxyStats.recordEvent(category, label);
    }

    public static void trackEvent(String category, String label) {
        onEvent(category, label);
    }

    public static void track(String category, String label) {
        onEvent(category, label);
    }

    public static void recordEvent(String category, String label) {
        onEvent(category, label);
    }

    public static void addClickEvent(String category, String label) {
        onEvent(category, label);
    }

    /** A web page's report: event id and its tags as given. */
    public static void report(String eventId, String tags) {
        onEvent(eventId, tags);
    }

    public static void onPageStart(String page, String label) {
        com.netease.lottery.galaxy2.GalaxyTracker.startDuration(page, args(label));
    }

    public static void onPageEnd(String page, String label) {
        com.netease.lottery.galaxy2.GalaxyTracker.stopDuration(page, args(label), null);
    }

    private static Map<String, Object> args(String label) {
        Map<String, Object> map = new HashMap<>();
        map.put("label", label);
        return map;
    }
}
