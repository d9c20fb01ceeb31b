/*
 * Reads the Meizu app ID and key from manifest meta-data when built and, on start, registers with
 * the Meizu push service and switches push on.
 */
package com.netease.push.newpush.channel;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.PushManager;
import com.netease.push.newpush.util.PushLog;
import com.netease.push.newpush.util.PushUtils;

public class MeizuChannel extends PushChannel {

    private final static String LOG_TAG;

    static {
        LOG_TAG = "g";
    }

    private String appId, appKey;

    public MeizuChannel(Context context) {
        super(context);
    }

    @Override
    public void onInit() throws Exception {
        // Runs from the base constructor. The fields have no initializers, so the values set here
        // survive the rest of the subclass construction.
        appId = PushUtils.getMetaData(context ,"MEIZU_APP_ID");
        appKey = PushUtils.getMetaData(context ,"MEIZU_APP_KEY");
    }

    @Override
    public void onStart() throws Exception {
        // With either value empty, only an error is logged and nothing is registered.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            PushManager.register(context, appId, appKey);
            PushManager.switchPush(context, appId, appKey, PushManager.getPushId(context), 0, true);
        } else {
            PushLog.e(LOG_TAG, "startPush, PushId or PushKey can not be empty");
        }
    }
}
