/*
 * Thin static front over the Galaxy analytics library and the galaxy2 GalaxyTracker. Most methods
 * pass their arguments straight through, and getPrimaryTags picks one of two fixed tag lists
 * depending on a channel switch.
 */
package com.netease.lottery.galaxy;

import android.content.Context;

import com.netease.galaxy.Galaxy;
import com.netease.lottery.galaxy2.GalaxyTracker;
import com.netease.lottery.manager.SwitchManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalaxyStats {
    /**
     * Arrays.asList gives fixed-size lists shared by every caller; add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> primaryTags =
            Arrays.asList("", "", "", "");
    public static final List<String> secondaryTags =
            Arrays.asList("", "", "", "");

    /**
     * Only restarts the GalaxyTracker session; nothing is called on Galaxy itself.
     */
    public static void initGalaxy(Context context) {
        //Galaxy vesion 2
        GalaxyTracker.getInstance().restartSession();
    }

    public static void startStatistics() {
        Galaxy.startStatistics();
    }

    public static void stopStatistics() {
        Galaxy.stopStatistics();
    }

    /**
     * Arguments are handed to Galaxy.recordEvent unchanged and in the same order.
     */
    public static void recordEvent(String deviceId, String tagCode) {
        Galaxy.recordEvent(deviceId, tagCode);
    }

    public static void recordEventValue(String eventId, String para) {
        Galaxy.recordEventValue(eventId, para);
    }

    public static void recordTimedEvent(String eventId, String label) {
        Galaxy.recordTimedEvent(eventId, label);
    }

    /** A web page's old-style report: the event id and its tags as one string. */
    public static void statisticsReport(String eventId, String tags) {
        Galaxy.recordEvent(eventId, tags);
    }

    /** A web page's event with its tags, sent through galaxy2. */
    public static void sendEvent(String eventId, Map<String, Object> tags) {
        // A null tag map is replaced with an empty one, so the tracker always gets a map.
        GalaxyTracker.sendEvent(eventId, tags == null ? new HashMap<String, Object>() : tags);
    }

    public static List<String> getPrimaryTags() {
        // The switch is read on every call, so the list returned can change while the app runs.
        if (SwitchManager.isChannelOpen()) {
            return primaryTags;
        } else {
            return secondaryTags;
        }
    }
}
