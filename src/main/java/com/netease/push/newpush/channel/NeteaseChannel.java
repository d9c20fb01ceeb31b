/*
 * Sets up the Netease push service once a device ID and a configured host exist. It initializes
 * the service manager, registers this app's message receiver with one retry on failure, and adds
 * log-only handlers for connect and disconnect. onStart then starts the service only if setup got
 * as far as obtaining the manager.
 */
package com.netease.push.newpush.channel;

import android.content.Context;
import android.text.TextUtils;

import com.netease.push.newpush.receiver.PushHYReceiver;
import com.netease.push.newpush.util.PushLog;
import com.netease.push.newpush.util.PushUtils;
import com.netease.pushservice.core.ServiceManager;
import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.event.EventType;

import java.util.HashMap;
import java.util.Map;

public class NeteaseChannel extends PushChannel {

    private String deviceId, domain, productKey, appId;
    private ServiceManager serviceManager;

    /**
     * Uses the no-argument base constructor and calls initPush itself, because the base
     * constructor taking a Context would run onInit before deviceId is assigned.
     */
    public NeteaseChannel(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
        initPush();
    }

    @Override
    public void onInit() {
        // With no device ID, serviceManager stays null, so onStart later starts nothing.
        if (TextUtils.isEmpty(deviceId)) {
            PushLog.d(TAG, "deviceId is empty, HYPushService init failed.");
            return;
        }
        serviceManager = ServiceManager.getInstance();
        String host = PushUtils.getConfig(context, "NETEASE_HOST");
        if(TextUtils.isEmpty(host)) {
            PushLog.d(TAG, "host is empty , can not init");
            return;
        }
        serviceManager.init(host, 6002, context);
        domain = serviceManager.getProperty("NETEASE_DOMAIN");
        productKey = serviceManager.getProperty("NETEASE_PRODUCT_KEY");
        appId = PushUtils.getAppId(context);
        // Sent with registration: the caller's device ID, this app's package name, and the name of
        // the receiver class that should get the messages.
        final Map<String, String> params = new HashMap<>();
        params.put("oldDeviceId", deviceId);
        params.put("packageName", context.getPackageName());
        params.put("receiverClass", PushHYReceiver.class.getName());
        // 登记从服务器接收消息的BroadcastReceiver，事件回调
        serviceManager.register(context, domain, productKey, appId, params, new EventHandler() {
            @Override
            public void processEvent(Event event) {
                // On failure, the handler for this context is unbound and registration is tried
                // exactly once more. The second attempt's outcome is only logged, with no further
                // retries.
                if (!event.isSuccess()) {
                    // 解绑事件
                    serviceManager.removeEventHandler(context);
                    // 重试注册
                    serviceManager.register(context, domain, productKey, appId, params, new EventHandler() {
                        @Override
                        public void processEvent(Event event) {
                            if (!event.isSuccess()) {
                                PushLog.d(TAG, "register failed");
                            } else {
                                PushLog.d(TAG, "register successfully");
                            }
                        }
                    });
                } else {
                    PushLog.d(TAG, "register successfully");
                }
            }
        });
        // 添加建立长连接事件通知
        serviceManager.addEventHandler(context, EventType.SERVICE_CONNECT, new EventHandler() {
            @Override
            public void processEvent(Event event) {
                PushLog.d(TAG, "register successfully");
            }
        });
        // 添加网络连接断开事件通知
        serviceManager.addEventHandler(context, EventType.SERVICE_DISCONNECT, new EventHandler() {
            @Override
            public void processEvent(Event event) {
                PushLog.d(TAG, "disconnect from server!!!");
            }
        });
        PushLog.d(TAG, "ServiceManager init");
    }

    @Override
    public void onStart() throws Exception {
        // Debug mode is switched off on every start, even when setup stopped early.
        ServiceManager.setDebugModel(false);
        if (serviceManager != null) {
            serviceManager.startService(context);
        }
    }

}
