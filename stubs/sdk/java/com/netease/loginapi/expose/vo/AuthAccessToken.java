// Stand-in for the URS passport sign-in SDK's AuthAccessToken (not served; written from the callers): third-party access token.
package com.netease.loginapi.expose.vo;

import com.netease.loginapi.expose.OauthToken;

/** The third-party token handed to exchangeOAuthToken. */
public class AuthAccessToken implements OauthToken {
    private String accessToken;
    private String openId;
    private Object oauthTokenObject;

    public AuthAccessToken setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public AuthAccessToken setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public AuthAccessToken setOauthTokenObject(Object oauthTokenObject) {
        this.oauthTokenObject = oauthTokenObject;
        return this;
    }

    @Override
    public Object getOauthTokenObject() {
        return oauthTokenObject;
    }
}
