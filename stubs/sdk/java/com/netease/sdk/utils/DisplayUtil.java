// Stand-in for the NE web SDK's DisplayUtil: screen size and dp helper
package com.netease.sdk.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
