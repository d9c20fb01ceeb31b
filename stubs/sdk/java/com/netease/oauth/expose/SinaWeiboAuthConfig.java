// Stand-in for the URS third-party sign-in (OAuth) SDK's SinaWeiboAuthConfig (not served; written from the callers): SINAWEIBO sign-in keys.
package com.netease.oauth.expose;

/** Keys of the SINAWEIBO sign-in. */
public class SinaWeiboAuthConfig extends AuthConfig {
    private String redirectURL;

    public SinaWeiboAuthConfig(String appKey, String appSecret, String redirectURL, String scope) {
        super(appKey, appSecret, scope);
        this.redirectURL = redirectURL;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    @Override
    public AuthChannel getAuthChannel() {
        return AuthChannel.SINAWEIBO;
    }
}
