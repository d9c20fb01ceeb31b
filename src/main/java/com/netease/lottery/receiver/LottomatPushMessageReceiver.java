/*
 * Turns push broadcasts into notifications. onReceive checks the user's push settings, initialises
 * the push ServiceManager, acknowledges topics ending in specify, and parses the message extra as
 * a JSON array, building one NotifyBean per element. Beans whose pushType is message only post a
 * MessageEvent and update the badge through NotificationHelper. All others go through
 * showNotification, which builds a system notification whose tap opens MainActivity with the bean
 * attached. The static notifyId counter is shared by every receiver instance and serves as both
 * the notification id and the PendingIntent request code.
 */
package com.netease.lottery.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.netease.lottery.main.MainActivity;
import com.netease.lottery.R;
import com.netease.lottery.event.MessageEvent;
import com.netease.lottery.manager.SessionManager;
import com.netease.lottery.util.NotificationHelper;
import com.netease.lottery.util.VersionUtil;
import com.netease.lottery.util.Logger;
import com.netease.lottery.util.PrefsUtil;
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
public class LottomatPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = LottomatPushMessageReceiver.class.getName();
    /**
     * Static, so it keeps its value across broadcasts while the process lives; showNotification
     * advances it before each use.
     */
    public static int notifyId = 1;

    private ServiceManager serviceManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Push is handled only if SessionManager does not block it, push_switch is on (default
            // true), and either push_dont_trouble is off or VersionUtil reports the current hour
            // between 8 and 23. push_dont_trouble defaults to true, so by default the hour check
            // applies.
            if (!SessionManager.isPushBlocked() && PrefsUtil.getBoolean("push_switch", true) && (!PrefsUtil.getBoolean("push_dont_trouble", true) || VersionUtil.isCurrentHourBetween(8, 23))) {
                serviceManager = ServiceManager.getInstance();
                serviceManager.init(context);

                String topic = intent.getStringExtra("topic");
                String message = intent.getStringExtra("message");
                if (topic != null && message != null) {
                    Logger.info(TAG, "receive topic:" + topic);
                    Logger.debug(TAG, "receive message:" + message);
                    // Only topics ending in specify are acknowledged, passing the NETEASE_DOMAIN
                    // property and the raw message string.
                    if (topic.endsWith("specify")) {
                        serviceManager.ackMessage(context, serviceManager.getProperty("NETEASE_DOMAIN"), message);
                    }
                    // The message extra must be a JSON array. Each element's message object
                    // carries alert, the shown text, and content, a string holding a second JSON
                    // object with pushType, content, title and msgId.
                    JSONArray data = NBSJSONArrayInstrumentation.init(message);
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            NotifyBean notifyBean = new NotifyBean();

                            // If an element has no message object, jo is null and the
                            // NullPointerException escapes the per-element catch, so the outer
                            // catch ends processing of the remaining elements.
                            JSONObject jo = data.optJSONObject(i).optJSONObject("message");
                            notifyBean.message = jo.optString("alert");
                            String content = jo.optString("content");
                            // Every backslash in content is removed before parsing, e.g.
                            // {\"pushType\":\"message\"} becomes {"pushType":"message"}. Missing
                            // keys fall back to empty strings, and msgId falls back to 0.
                            JSONObject contentObj = NBSJSONObjectInstrumentation.init(content.replace("\\",""));
                            notifyBean.pushType = contentObj.optString("pushType");
                            notifyBean.typeID = contentObj.optString("content");
                            notifyBean.title = contentObj.optString("title");
                            notifyBean.msgId = contentObj.optLong("msgId",0);
                            Logger.info(TAG + "+NotifyBean", notifyBean.toString());

                            // optString never returns null, so equals is safe here. Message pushes
                            // notify subscribers through EventBus and raise the shared badge
                            // count, handing NotificationHelper a null notification since none is
                            // built.
                            if (notifyBean.pushType.equals("message")) {
                                EventBus.getDefault().post(new MessageEvent(true));
                                NotificationHelper.badgeCount++;
                                NotificationHelper.notifyMessage(context, NotificationHelper.badgeCount, R.mipmap.ic_launcher, null, notifyBean);
                            } else {
                                showNotification(context, notifyBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Logger.info(TAG, "topic is null or message is null");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Builds and posts one system notification for a bean. The tap intent carries the Serializable
     * bean under push_value, with action com.netease.push.action, and targets MainActivity
     * explicitly.
     */
    private void showNotification(Context context, NotifyBean notifyBean) {
        String contentTitle = notifyBean.title;
        String contentText = notifyBean.message;
        Intent launcherIntent = new Intent();
        launcherIntent.setAction("com.netease.push.action");
        launcherIntent.putExtra("push_value", notifyBean);
        launcherIntent.setClass(context, MainActivity.class);

        //透传push
        if ("plain_text".equals(notifyBean.pushType)) {
            contentTitle = notifyBean.message;
            contentText = notifyBean.typeID;
        }
        // Advanced before use: 1 becomes 2 and 10 wraps to 0, so ids run 2..10, 0, 1, 2 and at
        // most 11 are live. A twelfth notification replaces whichever one still holds that id.
        notifyId = (notifyId < 10) ? (notifyId + 1) : 0;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification mNotification = null;
        // Android O and later require a channel; creating it on every call with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "LottomatPushMessageReceiver";
            String name = "精准比分";

            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(mChannel);

            Notification.Builder builder = new Notification.Builder(context, id);
            // Using notifyId as the request code gives each live notification its own
            // PendingIntent; FLAG_UPDATE_CURRENT replaces the extras when an id comes round again.
            mNotification = builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDefaults(getDefaults())
                    .setTicker(notifyBean.message)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(PendingIntent.getActivity(context, notifyId, launcherIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT)).build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDefaults(getDefaults())
                    .setTicker(notifyBean.message)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(PendingIntent.getActivity(context, notifyId, launcherIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));
            mNotification = mBuilder.build();
        }
        // Posting with a reused id replaces the notification that held it. The badge is raised
        // after posting, and NotificationHelper receives the built notification.
        nm.notify(notifyId, mNotification);
        NotificationHelper.badgeCount++;
        NotificationHelper.notifyMessage(context, NotificationHelper.badgeCount, R.mipmap.ic_launcher, mNotification, notifyBean);
    }

    /**
     * Combines sound, vibration and lights into one flags value, used by setDefaults in both
     * builder branches.
     */
    public static int getDefaults() {
        int flags = 0;
        flags |= Notification.DEFAULT_SOUND;
        flags |= Notification.DEFAULT_VIBRATE;
        flags |= Notification.DEFAULT_LIGHTS;
        return flags;
    }

    /**
     * Serializable so showNotification can put it into the launch intent as an extra.
     */
    public static class NotifyBean implements Serializable {
        // push message
        public String message;
        /**
         * pushType selects the branch in onReceive; typeID holds the inner content string; msgId
         * is 0 when absent.
         */
        public String pushType;
        public String typeID;
        public String title;
        public long msgId;

        public NotifyBean() {

        }

        @Override
        public String toString() {
            // Logging form only; title and msgId are left out.
            return "message:" + message + "\npushType:" + pushType + "\ntypeID:" + typeID;
        }
    }
}
