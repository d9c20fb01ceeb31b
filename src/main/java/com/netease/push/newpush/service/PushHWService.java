/*
 * Receives Huawei HMS push callbacks and hands them to the PushCenter singleton under the channel
 * tag "CHANNEL_HW": the string payload of each incoming message goes to its message handler, and
 * each new registration token goes to its push-id handler.
 */
package com.netease.push.newpush.service;

import android.os.Bundle;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.netease.push.newpush.PushCenter;
import com.netease.pushservice.utils.LogUtil;

public class PushHWService extends HmsMessageService {
    public static final String TAG = "PushHWService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A null message is logged and dropped, so PushCenter gets nothing.
        if (message == null) {
            LogUtil.i(TAG, "Received message entity is null!");
            return;
        }
        LogUtil.i(TAG, "[getData: " + message.getData() +
                ", getFrom: " + message.getFrom() +
                ", getTo: " + message.getTo() +
                ", getMessageId: " + message.getMessageId() +
                ", getSendTime: " + message.getSentTime() +
                ", getDataMap: " + message.getDataOfMap() +
                ", getMessageType: " + message.getMessageType() +
                ", getTtl: " + message.getTtl() +
                ", getToken: " + message.getToken() + " ]");
        // Only the string payload is forwarded; the map form and the other fields are only logged
        // above.
        String msg = message.getData();
        PushCenter.getInstance().onMessageReceived("CHANNEL_HW", msg , false);
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        LogUtil.i(TAG, "onReceivePushId -> HWPushId = " + token);
        // The token is reported as the push id under the same channel tag that messages use.
        PushCenter.getInstance().onPushIdReceived("CHANNEL_HW", token);
    }
}
