// Stand-in for the JPush client (not served here): registers nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
