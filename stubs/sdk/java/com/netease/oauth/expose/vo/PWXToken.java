// Stand-in for the URS third-party sign-in (OAuth) SDK's PWXToken (not served; written from the callers): WeChat token request.
package com.netease.oauth.expose.vo;

import com.netease.urs.android.http.Reserved;

/** Parameters of the WeChat token request. */
public class PWXToken implements Reserved {
    public final String code;
    public final String appid;
    public final String secret;
    public final String grant_type = "authorization_code";

    public PWXToken(String code, String appid, String secret) {
        this.code = code;
        this.appid = appid;
        this.secret = secret;
    }
}
