// Stand-in for the missing part of the push service SDK (its other files are in src/main/java); written from
// the callers. Its broker is never reached here (see the MQTT stand-in), so push registers nothing.
package com.netease.pushservice.core;

import android.content.Context;
import android.content.Intent;

/** The app's push message service. */
public class PushServiceNews_V1 extends NetEasePushMessageService_V1 {
    public static Intent getIntent(Context context) {
        return new Intent(context, PushServiceNews_V1.class);
    }
}
