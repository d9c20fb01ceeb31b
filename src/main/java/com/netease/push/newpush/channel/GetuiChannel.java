/*
 * Starts the Getui push SDK in a fixed order: it registers this library's activity and intent
 * service, initializes with its core service, then turns push on.
 */
package com.netease.push.newpush.channel;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.netease.push.newpush.activity.PushGTActivity;
import com.netease.push.newpush.service.PushGTIntentService;
import com.netease.push.newpush.service.PushNewGTCoreService;

import java.lang.reflect.Method;

public class GetuiChannel extends PushChannel {

    public GetuiChannel(Context context) {
        super(context);
    }

    @Override
    public void onStart() throws Exception {
        // registerPushActivity is looked up by reflection and made accessible, so it can be
        // invoked even when not public. If the lookup fails, start catches and logs the exception
        // and the later steps are skipped.
        Method registerPushActivity = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
        registerPushActivity.setAccessible(true);
        registerPushActivity.invoke(PushManager.getInstance(), context, PushGTActivity.class);
        PushManager.getInstance().registerPushIntentService(context, PushGTIntentService.class);
        PushManager.getInstance().initialize(context, PushNewGTCoreService.class);
        PushManager.getInstance().turnOnPush(context);
    }

}
