// Stand-in for the URS third-party sign-in (OAuth) SDK's WXAuthConfig (not served; written from the callers): WEIXIN sign-in keys.
package com.netease.oauth.expose;

/** Keys of the WEIXIN sign-in. */
public class WXAuthConfig extends AuthConfig {
    public WXAuthConfig(String appKey, String appSecret, String scope) {
        super(appKey, appSecret, scope);
    }

    @Override
    public AuthChannel getAuthChannel() {
        return AuthChannel.WEIXIN;
    }
}
