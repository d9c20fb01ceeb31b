/*
 * Reads the Xiaomi app ID and key from manifest meta-data during construction and, on start,
 * passes them with the context to the Xiaomi push SDK.
 */
package com.netease.push.newpush.channel;

import android.content.Context;
import android.text.TextUtils;

import com.netease.push.newpush.util.PushUtils;

/**
 * 小米 Push SDK
 */
public class XiaomiChannel extends PushChannel {

    private String appId, appKey;

    public XiaomiChannel(Context context) {
        super(context);
    }

    @Override
    public void onInit() throws Exception {
        appId = PushUtils.getMetaData(context, "XIAOMI_APP_ID");
        appKey = PushUtils.getMetaData(context, "XIAOMI_APP_KEY");
    }

    @Override
    public void onStart() throws Exception {
        // The conditional call runs only when the first SDK call returns a non-empty string, and
        // it comes before the final call that takes the app ID and key.
        if (!TextUtils.isEmpty(com.xiaomi.mipush.sdk.h.o(context))) {
            com.xiaomi.mipush.sdk.h.i(context);
        }
        com.xiaomi.mipush.sdk.h.a(context, appId, appKey);
    }

}
