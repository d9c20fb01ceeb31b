// Stand-in for the URS third-party sign-in (OAuth) SDK's AlipayAuthConfig (not served; written from the callers): ALIPAY sign-in keys.
package com.netease.oauth.expose;

/** Keys of the ALIPAY sign-in. */
public class AlipayAuthConfig extends AuthConfig {
    public AlipayAuthConfig(String appKey, String appSecret, String scope) {
        super(appKey, appSecret, scope);
    }

    @Override
    public AuthChannel getAuthChannel() {
        return AuthChannel.ALIPAY;
    }
}
