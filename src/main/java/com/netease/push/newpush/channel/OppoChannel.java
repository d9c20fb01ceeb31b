/*
 * Reads the OPPO app key and secret from manifest meta-data and, on start, registers with the OPPO
 * push SDK, forwarding a returned push ID to PushCenter.
 */
package com.netease.push.newpush.channel;

import android.content.Context;
import android.text.TextUtils;

import com.netease.push.newpush.PushCenter;
import com.netease.push.newpush.util.PushLog;
import com.netease.push.newpush.util.PushUtils;

public class OppoChannel extends PushChannel {

    private String appKey, appSecret;

    public OppoChannel(Context context) {
        super(context);
    }

    @Override
    protected void onInit() throws Exception {
        appKey = PushUtils.getMetaData(context, "OPPO_APP_KEY");
        appSecret = PushUtils.getMetaData(context, "OPPO_APP_SECRET");
    }

    @Override
    public void onStart() throws Exception {
        // Registration is skipped, with only an error logged, when either value is empty.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
            com.heytap.mcssdk.a_2.a().a(context, appKey, appSecret, new com.heytap.mcssdk.c.b() {
                @Override
                public void a(int responseCode, String msg) {
                    // The overridden callback runs the parent's version first. A responseCode of 0
                    // with a non-empty msg means msg carries the push ID, which is passed on to
                    // PushCenter under the channel name CHANNEL_OPPO.
                    super.a(responseCode, msg);
                    PushLog.d(TAG, "onRegister, responseCode=" + responseCode + ", msg=" + msg);
                    if (responseCode == 0 && !TextUtils.isEmpty(msg)) {
                        PushLog.d(TAG, "onReceivePushId -> OPPOPushId = " + msg);
                        PushCenter.getInstance().onPushIdReceived("CHANNEL_OPPO", msg);
                    }
                }
            });
        } else {
            PushLog.e(TAG, "OPPO PushId or PushKey is empty");
        }
    }
}
