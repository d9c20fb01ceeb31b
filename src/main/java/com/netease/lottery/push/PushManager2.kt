package com.netease.lottery.push

import android.app.Notification
import android.content.Context

/**
 * The launcher badge: how many push notifications were shown since the app was last in front.
 */
object PushManager2 {
    @JvmStatic
    var badgeCount = 0

    /** Keeps the count and puts it on the notification, where launchers read a badge number. */
    @JvmStatic
    fun setBadgeCount(context: Context, count: Int, iconRes: Int, notification: Notification, notifyBean: NotifyBean) {
        badgeCount = count
        notification.number = count
    }

    /** The app is in front: the badge goes. */
    @JvmStatic
    fun clearBadge(context: Context, iconRes: Int) {
        badgeCount = 0
    }
}
