// Stand-in for the Weibo SDK 4.x API (not served here): sign-in answers "cancelled", share sends nothing.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void setProgressColor(int color) {
    }

    /** Nothing is sent; the caller's page closes and counts it as cancelled. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    /** A result intent only ever means "cancelled" here. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback != null) {
            callback.onWbShareCancel();
        }
    }
}
