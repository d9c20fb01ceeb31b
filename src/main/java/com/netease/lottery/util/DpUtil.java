package com.netease.lottery.util;

import android.content.res.Resources;

/** dp to px with the system display density, for callers that have no Context at hand. */
public class DpUtil {

    public static float dp2pxFloat(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return (int) (dp2pxFloat(dp) + 0.5f);
    }
}
