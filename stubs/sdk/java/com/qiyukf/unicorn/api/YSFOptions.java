// Stand-in for the Qiyu customer-service SDK (not served here): no service chat; opening it says so.
package com.qiyukf.unicorn.api;

import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;

public class YSFOptions {
    public boolean autoTrackUser = true;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
