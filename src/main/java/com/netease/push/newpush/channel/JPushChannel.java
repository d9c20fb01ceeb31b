/*
 * Starts the JPush SDK and registers its receiver for connectivity broadcasts on the given
 * context.
 */
package com.netease.push.newpush.channel;

import android.content.Context;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushReceiver;

public class JPushChannel extends PushChannel {

    private PushReceiver receiver;

    public JPushChannel(Context context) {
        super(context);
    }

    @Override
    protected void onStart() throws Exception {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            // The receiver is created and registered at most once per channel object, so repeated
            // starts don't register it again. A null context skips registration, but init and
            // resumePush still run.
            if (null == receiver) {
                receiver = new PushReceiver();
                // 定义一个PushReceiver,用来接收网络连接变化的广播
                context.registerReceiver(receiver, intentFilter);
            }
        }
        JPushInterface.init(context);
        JPushInterface.resumePush(context);
    }
}
