/*
 * Connects to Huawei Mobile Services with the push API and only logs the connection lifecycle. A
 * token is requested once the connection is reported. Notification messages are enabled at start
 * only if the client is already connected by then.
 */
package com.netease.push.newpush.channel;

import android.content.Context;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.netease.push.newpush.util.PushLog;

public class HuaweiChannel extends PushChannel implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    private HuaweiApiClient client;

    public HuaweiChannel(Context context) {
        super(context);
    }

    @Override
    public void onStart() throws Exception {
        // A new client is built on each onStart, replacing any earlier one; this object receives
        // both the connection and the failure callbacks.
        client = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        client.connect(null);

        PushLog.d(TAG, "doStartPush: ");
        if(null != client) {
            PushLog.d(TAG, "doStartPush: connect=" + client.isConnected());
            // Enabling notifications runs only if the client is connected at this point. Otherwise
            // the method ends without it, and onConnected does not repeat the step.
            if(client.isConnected()) {
                // 开启接收通知栏消息
                Status status = HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(client, true);
                PushLog.d(TAG, "doStartPush: StatusCode=" + status.getStatusCode() + "StatusMessage=" +status.getStatusMessage() +" Resolution="+status.getResolution() + " Success="+status.isSuccess());
            }
        }
    }

    @Override
    public void onConnected() {
        PushLog.d(TAG, "onConnected: ");
        // The result callback only logs the return code, or an empty string when the result or its
        // token response is null. The token itself is not forwarded to PushCenter here.
        if (client.isConnected()) {
            PushLog.d(TAG, "onConnected: 2");
            HuaweiPush.HuaweiPushApi.getToken(client).setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                    PushLog.d(TAG, "onResult: " + ((result != null && result.getTokenRes() != null) ? result.getTokenRes().getRetCode() : ""));
                }
            });
        }
    }

    /**
     * 当与HUAWEI PUSH服务器的连接断开时，该方法被调用。
     */
    @Override
    public void onConnectionSuspended(int cause) {
        PushLog.d(TAG, "onConnectionSuspended: "+cause);
    }

    /**
     * 当与HUAWEI PUSH服务器接连接失败时，该方法被调用。
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        PushLog.d(TAG, "onConnectionFailed: "+(result != null ? result.getErrorCode() : ""));
    }
}
