// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The own push channel's receiver; nothing is sent to it here. */
public class PushHYReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
