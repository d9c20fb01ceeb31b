// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush;

import android.content.Context;

/** What the app hears from the push channels. */
public interface PushCallback {
    void onReceivePushId(String channel, String pushId, Context context);

    void onReceivePushMessage(String channel, String message, boolean passThrough, Context context);

    void onNotificationClicked(String channel, String message, Context context);
}
