// Stand-in for the Weibo SDK 4.x API (not served here): sign-in answers "cancelled", share sends nothing.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
