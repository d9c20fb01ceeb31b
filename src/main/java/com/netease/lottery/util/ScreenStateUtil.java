/*
 * Holds a process-wide screen-off flag that callers set and read, and offers a one-shot listener
 * for the system's screen-off broadcast.
 */
package com.netease.lottery.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.util.TinkerLog;

public class ScreenStateUtil {

    /**
     * Changed only through setScreenOff; the receiver below does not update it.
     */
    private static boolean screenOff = false;

    public static boolean isScreenOff() {
        return screenOff;
    }

    public static void setScreenOff(boolean screenOff) {
        ScreenStateUtil.screenOff = screenOff;
    }

    public static class ScreenReceiver {

        public interface ScreenOffListener {
            void onScreenOff();
        }


        /**
         * Registers a receiver when constructed. After its first broadcast it calls the listener
         * if the action is screen-off and then unregisters itself, so each instance reports at
         * most once. A null intent gives an empty action, which skips the listener but still
         * unregisters.
         */
        public ScreenReceiver(Context context, final ScreenOffListener screenOffListener) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent == null ? "" : intent.getAction();
                    TinkerLog.i("Tinker.Utils", "ScreenReceiver action [%s] ", action);
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        if (screenOffListener != null) {
                            screenOffListener.onScreenOff();
                        }
                    }
                    context.unregisterReceiver(this);
                }
            }, intentFilter);
        }
    }

}
