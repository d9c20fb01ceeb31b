// Stand-in for the missing part of the push SDK (its other files are in src/main/java); written from the callers.
// Push registers nothing here.
package com.netease.push.newpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A Getui channel service; nothing starts it here. */
public class PushGTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
