// Stand-in for the URS third-party sign-in (OAuth) SDK's QQAuthConfig (not served; written from the callers): QQ sign-in keys.
package com.netease.oauth.expose;

/** Keys of the QQ sign-in. */
public class QQAuthConfig extends AuthConfig {
    public QQAuthConfig(String appKey, String appSecret, String scope) {
        super(appKey, appSecret, scope);
    }

    @Override
    public AuthChannel getAuthChannel() {
        return AuthChannel.QQ;
    }
}
