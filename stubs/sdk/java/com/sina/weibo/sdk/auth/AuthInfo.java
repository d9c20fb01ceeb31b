// Stand-in for the Weibo SDK 4.x API (not served here): sign-in answers "cancelled", share sends nothing.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String mAppKey;
    private final String mRedirectUrl;
    private final String mScope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mAppKey = appKey;
        mRedirectUrl = redirectUrl;
        mScope = scope;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
