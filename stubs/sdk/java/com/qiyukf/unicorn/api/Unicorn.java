// Stand-in for the Qiyu customer-service SDK (not served here): no service chat; opening it says so.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {
    private static YSFUserInfo sUserInfo;

    public static void initSdk() {
    }

    /** There is no service chat here: the user is told so. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + "暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        sUserInfo = userInfo;
        return true;
    }

    public static void logout() {
        sUserInfo = null;
    }
}
