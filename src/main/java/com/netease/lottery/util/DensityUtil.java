/*
 * Gives several names to the same size conversions from SystemUtil, forwards a network check to
 * NetworkUtil, and sets or clears the window flag that keeps the screen on. Each size method
 * forwards directly to dpToPx or getScreenWidth, so all the names give the same result for the
 * same input.
 */
package com.netease.lottery.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Sizes and screen helpers; the measuring is {@link SystemUtil}'s, the other names here are the forms the
 * callers use.
 */
public class DensityUtil extends SystemUtil {

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, double dp) {
        // The double forms narrow to float first, so for example 1.5 converts exactly as 1.5f
        // does.
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, double dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /** Keeps the screen on while a player plays. */
    public static void keepScreenOn(Activity activity) {
        // A null activity is ignored, so a fragment's possibly null activity can be passed
        // straight in.
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void clearKeepScreenOn(Activity activity) {
        // Clearing a flag that is not set has no effect, so calling this more than once does no
        // harm.
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void releaseScreenOn(Activity activity) {
        // Behaves exactly like clearKeepScreenOn, including the null check.
        clearKeepScreenOn(activity);
    }
}
