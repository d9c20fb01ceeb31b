/*
 * Formats media times for the player labels and finds the Activity behind a Context, which the bar
 * helpers use to switch the window between immersive fullscreen and normal. Every time helper ends
 * in stringForTime, and the bar helpers do nothing when no Activity is found.
 */
package com.netease.lottery.nei_player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.util.Formatter;

/**
 * Helpers of the audio/video players: time labels and the activity behind a view's context.
 */
public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String stringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        // Negative times clamp to zero; 3,725,000 ms gives 3725 s, so 1 h, 2 min, 5 s and
        // "1:02:05", while 59,999 ms drops its fraction and gives "00:59".
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // Clearing builder keeps earlier text out of the result when formatter writes into this
        // same builder.
        builder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        return stringForTime(builder, formatter, timeMs);
    }

    /** A media length the server gives in seconds; null reads as 0. */
    public static String formatDuration(StringBuilder builder, Formatter formatter, Long seconds) {
        return stringForTime(builder, formatter, seconds == null ? 0 : seconds * 1000);
    }

    public static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until one is an Activity; returns null when the chain ends
        // at a non-wrapper context first.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    @SuppressWarnings("deprecation")
    public static void hideSystemBars(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) return;
        // Immersive sticky lets a swipe show the bars briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @SuppressWarnings("deprecation")
    public static void showSystemBars(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
