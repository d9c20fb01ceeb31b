package com.netease.lottery.util;

import android.app.Notification;
import android.content.Context;

import java.io.Serializable;

/**
 * The unread count of the push receivers: it goes on the launcher badge as the number of the
 * notification being shown ("message" pushes, which show none, only count).
 */
public class NotificationHelper {
    public static int notificationCount;
    public static int badgeCount;

    public static void notifyMessage(Context context, int count, int iconRes, Notification notification, Serializable notifyBean) {
        if (notification != null) {
            notification.number = count;
        }
    }
}
