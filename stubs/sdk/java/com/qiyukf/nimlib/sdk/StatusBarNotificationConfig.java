// Stand-in for the Qiyu customer-service SDK (not served here): no service chat; opening it says so.
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<?> notificationEntrance;
}
