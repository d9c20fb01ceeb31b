package com.netease.lottery.galaxy;

import android.content.Context;

import com.netease.galaxy.Galaxy;
import com.netease.lottery.galaxy2.GalaxyTracker;
import com.netease.lottery.manager.SwitchManager;

import java.util.Arrays;
import java.util.List;

public class GalaxyStats {
    public static final List<String> primaryTags =
            Arrays.asList("", "", "", "");
    public static final List<String> secondaryTags =
            Arrays.asList("", "", "", "");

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

    public static void recordEvent(String deviceId, String tagCode) {
        Galaxy.recordEvent(deviceId, tagCode);
    }

    public static void recordEventValue(String eventId, String para) {
        Galaxy.recordEventValue(eventId, para);
    }

    public static void recordTimedEvent(String eventId, String label) {
        Galaxy.recordTimedEvent(eventId, label);
    }

    public static List<String> getPrimaryTags() {
        if (SwitchManager.isChannelOpen()) {
            return primaryTags;
        } else {
            return secondaryTags;
        }
    }
}
