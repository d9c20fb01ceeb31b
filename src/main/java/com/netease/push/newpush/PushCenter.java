/*
 * Process-wide entry point that builds the push channels selected by a bit mask, starts them, and
 * relays push IDs, messages and notification clicks from those channels to one application
 * callback. init must run before startPush. It creates the callback once, rebuilds the channel
 * list (each channel runs its own setup when constructed) and prunes stored messages older than
 * thirty days. Channels report back through the singleton's on... methods, which pass along the
 * Context saved by init.
 */
package com.netease.push.newpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.netease.push.newpush.channel.GetuiChannel;
import com.netease.push.newpush.channel.HuaweiChannel;
import com.netease.push.newpush.channel.JPushChannel;
import com.netease.push.newpush.channel.MeizuChannel;
import com.netease.push.newpush.channel.NeteaseChannel;
import com.netease.push.newpush.channel.OppoChannel;
import com.netease.push.newpush.channel.Pusher;
import com.netease.push.newpush.channel.VivoChannel;
import com.netease.push.newpush.channel.XiaomiChannel;
import com.netease.push.newpush.util.PushLog;
import com.netease.push.newpush.util.PushUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Push管理入口
 */
public class PushCenter {
    // TAG
    public static final String TAG;

    static {
        TAG = "b";
    }

    private List<Pusher> channels;// 维护包含的所有Push实例集合
    private SharedPreferences prefs;
    private Context context;

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile PushCenter instance;
    private PushCallback callback;

    private int flags = -1;

    private PushCenter() {

    }

    /**
     * 获取Push实例对象
     */
    public static PushCenter getInstance() {
        // The first null check avoids locking once the instance exists. The second, under the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PushCenter.class) {
                if (instance == null) {
                    instance = new PushCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Push初始化方法
     * @param deviceId 网易推送注册所需的deviceId
     * @param callbackClass 注册推送服务渠道后事件的回调类
     * @param flags 需要接入推送的渠道, 各渠道以标志位按位或表示
     */
    public void init(Context context, String deviceId, Class<? extends PushCallback> callbackClass, int flags) {
        PushLog.d(TAG, "初始化");
        this.context = context;
        // The callback is created only on the first successful init and kept afterwards, so a
        // later init with a different callbackClass keeps the first one. If creation fails, init
        // returns before channels is built, and startPush then does nothing.
        if (callback == null) {
            try {
                callback = callbackClass.newInstance();
            } catch (Throwable throwable) {
                PushLog.e(TAG, "callback newInstance error");
                throwable.printStackTrace();
                return;
            }
        }
        // Each call replaces the list with fresh channel objects, and the order of adding here is
        // the order startPush starts them. With flags 9 (1|8), only the Netease channel is added,
        // plus the Xiaomi channel if the device check passes.
        channels = new ArrayList<>();
        if (hasFlag(flags, 2)) {
            // Push初始化 个推
            channels.add(new GetuiChannel(context));
        }
        if (hasFlag(flags, 4)) {
            // Push初始化 极光
            channels.add(new JPushChannel(context));
        }
        if (hasFlag(flags, 1)) {
            // Push初始化 网易
            channels.add(new NeteaseChannel(context, deviceId));
        }
        if (hasFlag(flags, 8)) {
            // Push初始化 小米
            if (PushUtils.isXiaomiAvailable(context)) {
                channels.add(new XiaomiChannel(context));
            }
        }
        if (hasFlag(flags, 16)) {
            // Push初始化 华为
            if (PushUtils.isHuaweiAvailable(context)) {
                channels.add(new HuaweiChannel(context));
            }
        }
        if (hasFlag(flags, 32)) {
            // Push初始化 魅族
            if (PushUtils.isMeizuAvailable(context)) {
                channels.add(new MeizuChannel(context));
            }
        }
        if (hasFlag(flags, 64)) {
            // Push初始化 OPPO
            if (PushUtils.isOppoAvailable(context)) {
                channels.add(new OppoChannel(context));
            }
        }
        if (hasFlag(flags, 128)) {
            // Push初始化 vivo
            if (PushUtils.isVivoAvailable(context)) {
                channels.add(new VivoChannel(context));
            }
        }
        deleteExpiredMessages(context);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    /**
     * 调用所有 Push SDK的开启Push服务接口
     */
    public void startPush() {
        PushLog.d(TAG, "startPush");
        // Does nothing if init never built channels or no flag matched. Each channel's start
        // catches its own errors, so one failing channel does not stop the rest.
        if (channels == null || channels.size() == 0) {
            return;
        }
        for (Pusher pusher : channels) {
            pusher.start();
        }
    }

    private void deleteExpiredMessages(Context context) {
        // Each key is expected to be a day in yyyy-MM-dd form; values are ignored.
        prefs = context.getSharedPreferences("sp_push", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        Map<String, ?> map = prefs.getAll();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                PushLog.d(TAG, "deleteOverTime key = " + key);
                try {
                    // A new formatter is made per key and parses in the default time zone; a key
                    // that fails to parse is logged and kept.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sf.parse(key);
                    // 保留30天内的消息
                    if (System.currentTimeMillis() - date.getTime() > 30L * 24 * 60 * 60 * 1000) {
                        PushLog.d(TAG, "deleteOverTime key = " + (System.currentTimeMillis() - date.getTime()));
                        // Removals go through the editor rather than the map being iterated, and
                        // take effect only at apply.
                        edit.remove(key);// 删除过期消息
                    }
                } catch (ParseException e) {
                    PushLog.e(TAG, "deleteExpireMsg exception");
                    e.printStackTrace();
                }
            }
        }
        edit.apply();
    }

    /**
     * 推送Id Callback
     * @param channel 推送渠道类型
     * @param pushId  推送Id
     */
    public void onPushIdReceived(String channel, String pushId) {
        PushLog.d(TAG, "收到PushId, channel=" + channel + ", id=" + pushId);
        Bundle bundle = new Bundle();
        bundle.putString("args_channel", channel);
        bundle.putString("args_registration_id", pushId);
        // Events that arrive before init has created a callback are only logged.
        if (null != callback)
            callback.onReceivePushId(channel, pushId, context);
    }

    /**
     * 收到Push消息 Callback
     * @param channel 推送渠道类型
     * @param msg     消息字符串
     */
    public void onMessageReceived(String channel, String msg, boolean passThroughFlag) {
        // passThroughFlag only changes the log text here and is passed unchanged to the callback.
        PushLog.d(TAG, (passThroughFlag ? "收到透传Push" : "收到通知栏Push") + ", channel=" + channel + ", message=" + msg);
        Bundle bundle = new Bundle();
        bundle.putString("args_channel", channel);
        bundle.putString("args_message", msg);
        if (null != callback)
            callback.onReceivePushMessage(channel, msg, passThroughFlag, context);
    }

    /**
     * 点击通知栏Push Callback
     * @param channel 推送渠道类型
     * @param msg     消息字符串
     */
    public void onNotificationClicked(String channel, String msg) {
        PushLog.d(TAG, "点击通知栏Push" + ", channel=" + channel + ", message=" + msg);
        Bundle bundle = new Bundle();
        bundle.putString("args_channel", channel);
        bundle.putString("args_message", msg);
        if (null != callback)
            callback.onNotificationClicked(channel, msg, context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * True when any bit of flag is set in flags; for flags 6, bits 2 and 4 match and bit 1 does
     * not.
     */
    private boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /**
     * 获取Push版本号
     */
    public String getVersion() {
        return "2.8.0";
    }

}
