// Stand-in for the Weibo SDK 4.x API (not served here): sign-in answers "cancelled", share sends nothing.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String mUid = "";
    private String mToken = "";

    public boolean isSessionValid() {
        return mToken != null && !mToken.isEmpty();
    }

    public String getToken() {
        return mToken;
    }

    public String getUid() {
        return mUid;
    }
}
