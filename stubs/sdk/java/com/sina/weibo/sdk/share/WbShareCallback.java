// Stand-in for the Weibo SDK 4.x API (not served here): sign-in answers "cancelled", share sends nothing.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
