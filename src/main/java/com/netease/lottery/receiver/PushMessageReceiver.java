/*
 * Turns incoming push broadcasts into notifications. onReceive drops a broadcast when pushes are
 * blocked or switched off, or when do-not-disturb is on and the hour is outside what
 * DateParser.isCurrentHourBetween(8, 23) accepts. It then initialises the push ServiceManager,
 * acknowledges topics ending in specify, and parses the message as a JSON array of entries. Each
 * entry becomes a NotifyBean: message types post a MessageEvent and go straight to
 * NotificationHelper, and other types are built into a notification by showNotification. The
 * static notificationId and NotificationHelper.notificationCount are counters shared by all calls.
 */
package com.netease.lottery.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;

import com.netease.lottery.main.MainActivity;
import com.netease.lottery.R;
import com.netease.lottery.event.MessageEvent;
import com.netease.lottery.manager.SessionManager;
import com.netease.lottery.util.DateParser;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.NotificationHelper;
import com.netease.lottery.util.PreferenceUtil;
import com.netease.pushservice.core.ServiceManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PushMessageReceiver extends BroadcastReceiver {
    /**
     * Reassigned on each broadcast to the singleton, which is initialised with that broadcast's
     * context.
     */
    private ServiceManager serviceManager;
    private static final String TAG = PushMessageReceiver.class.getName();
    /**
     * Id and PendingIntent request code for non-message pushes. It cycles through 0 to 10, so at
     * most eleven such notifications are kept apart, and the twelfth replaces the one holding the
     * same id.
     */
    public static int notificationId = 1;
    // The channel PushManager.showNotification posts the same pushes to.
    private static final String PUSH_CHANNEL_ID = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // push_switch and push_dont_trouble both default to true when unset, so a fresh install
        // gets pushes only within the allowed hours.
        try {
            // 推送开启且不在免打扰时段时才处理
            if (SessionManager.isPushBlocked() || !PreferenceUtil.getBoolean("push_switch", true) || (PreferenceUtil
                            .getBoolean("push_dont_trouble", true) && !DateParser.isCurrentHourBetween(8, 23))) {
                return;
            }
            serviceManager = ServiceManager.getInstance();
            // init runs on every broadcast, before ackMessage and getProperty use the manager.
            serviceManager.init(context);

            String topic = intent.getStringExtra("topic");
            String message = intent.getStringExtra("message");
            // Both extras are required; a broadcast missing either one is logged and dropped.
            if (topic == null || message == null) {
                LogUtil.info(TAG, "topic is null or message is null");
                return;
            }

            LogUtil.info(TAG, "receive topic:" + topic);
            LogUtil.debug(TAG, "receive message:" + message);
            // Only topics ending in specify are acknowledged through ackMessage, with the
            // NETEASE_DOMAIN property passed as the domain.
            if (topic.endsWith("specify")) {
                serviceManager.ackMessage(context, serviceManager.getProperty
                        ("NETEASE_DOMAIN"), message);
            }

            // message must be a JSON array whose entries each hold a message object with alert and
            // content, where content is itself a JSON string.
            JSONArray data = NBSJSONArrayInstrumentation.init(message);
            for (int i = 0; i < data.length(); i++) {
                // A JSONException in one entry skips only that entry, and later entries are still
                // shown.
                try {
                    NotifyBean notify = new NotifyBean();
                    JSONObject jo = data.optJSONObject(i).optJSONObject("message");
                    notify.message = jo.optString("alert");
                    String content = jo.optString
                            ("content");
                    // Backslashes are stripped before parsing, so an escaped {\"title\":\"x\"}
                    // becomes {"title":"x"}.
                    JSONObject contentObj = NBSJSONObjectInstrumentation.init(content.replace("\\", ""));
                    notify.pushType = contentObj.optString("pushType");
                    // The inner content field becomes typeID; plain_text pushes later show it as
                    // the body text.
                    notify.typeID = contentObj.optString("content");
                    notify.title = contentObj.optString("title");
                    // msgId falls back to 0 when it is absent.
                    notify.msgId = contentObj.optLong("msgId", 0);
                    LogUtil.info(TAG + "+NotifyBean", notify.toString());
                    // optString never returns null, so a missing pushType falls through to
                    // showNotification.
                    if (notify.pushType.equals("message")) {
                        // 发送私信到达事件
                        EventBus.getDefault().post(new MessageEvent(true));
                        // 递增计数作为通知ID
                        NotificationHelper.notificationCount++;
                        // Passes null for the notification, unlike showNotification, which hands
                        // over the one it builds.
                        NotificationHelper.notifyMessage(context, NotificationHelper.notificationCount, R.mipmap.ic_launcher, null, notify);
                    } else {
                        showNotification(context, notify);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the notification for non-message pushes, hands it to NotificationHelper, and also
     * posts it under notificationId.
     */
    private void showNotification(Context context, NotifyBean notifyBean) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        String title = notifyBean.title;
        String text = notifyBean.message;
        // A tap opens MainActivity with the com.netease.push.action action and the whole
        // NotifyBean as the push_value extra, which is why NotifyBean is Serializable.
        Intent intent = new Intent();
        intent.setAction("com.netease.push.action");
        intent.putExtra("push_value", notifyBean);
        intent.setClass(context, MainActivity.class);
        // plain_text pushes use the alert as the title and the inner content as the body; every
        // other type uses the title and the alert.
        if ("plain_text".equals(notifyBean.pushType)) {
            title = notifyBean.message;
            text = notifyBean.typeID;
        }
        // The counter advances before use, so starting from 1 the ids run 2 to 10, then 0, 1, 2.
        // The same value is the request code, so with FLAG_UPDATE_CURRENT a reused id replaces the
        // earlier intent's extras.
        notificationId = notificationId < 10 ? notificationId + 1 : 0;
        // Channels exist only from API 26. Creating the channel again on later pushes does not
        // reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID, "Sample Lottery", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(getDefaultFlags())
                .setTicker(notifyBean.message)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent
                        .FLAG_UPDATE_CURRENT));
        Notification notification = mBuilder.build();
        NotificationHelper.notificationCount++;
        NotificationHelper.notifyMessage(context, NotificationHelper.notificationCount, R.mipmap.ic_launcher, notification, notifyBean);
        manager.notify(notificationId, notification);
    }

    /**
     * Combines the default sound, vibration and lights flags into one mask for setDefaults.
     */
    public static int getDefaultFlags() {
        int result = 0;
        result |= Notification.DEFAULT_SOUND;
        result |= Notification.DEFAULT_VIBRATE;
        result |= Notification.DEFAULT_LIGHTS;
        return result;
    }

    public static class NotifyBean implements Serializable {
        public String title;
        public String message;
        public String pushType;
        public String typeID;
        public long msgId;

        /**
         * Leaves out title and msgId, so log lines show only message, pushType and typeID.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("message:" + message);
            sb.append("\n");
            sb.append("pushType:" + pushType);
            sb.append("\n");
            sb.append("typeID:" + typeID);
            return sb.toString();
        }
    }

}
