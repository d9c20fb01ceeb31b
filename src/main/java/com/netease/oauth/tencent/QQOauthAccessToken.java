/*
 * Turns the JSON object returned by a QQ login into a flat token holder whose fields keep the
 * response's values as strings, and checks whether an access token is present. Expiry is stored as
 * an absolute time rather than as the lifetime given in the response.
 */
package com.netease.oauth.tencent;

import android.text.TextUtils;

import com.netease.urs.android.http.Reserved;

import org.json.JSONObject;

/**
 * 腾讯QQ登录的access_token信息
 */
public class QQOauthAccessToken implements Reserved{

    /**请求返回码*/
    public String ret;
    /**用户openId*/
    public String openId;
    public String accessToken;
    public String payToken;
    /**AccessToken过期时间点,单位毫秒*/
    public long expiresIn;
    public String pf;
    public String pfKey;
    /**返回码的文字说明*/
    public String msg;
    public String loginCost;
    public String queryAuthorityCost;
    public String authorityCost;

    /**
     * Returns null for null input. Any non-null argument is cast to JSONObject, so another type
     * throws ClassCastException. Missing keys become empty strings through optString.
     */
    public static QQOauthAccessToken parseResponse(Object o) {
        if(o != null) {
            QQOauthAccessToken accessToken = new QQOauthAccessToken();
            JSONObject json = (JSONObject)o;
            accessToken.ret = json.optString("ret");
            accessToken.openId = json.optString("openid");
            accessToken.accessToken = json.optString("access_token");
            accessToken.payToken = json.optString("pay_token");
            // Converts the relative lifetime in seconds to an absolute time in milliseconds. With
            // expires_in 7776 the result is now plus 7,776,000 ms; a missing expires_in gives 0
            // and so the current time.
            accessToken.expiresIn = System.currentTimeMillis() + json.optLong("expires_in") * 1000;
            accessToken.pf = json.optString("pf");
            accessToken.pfKey = json.optString("pfkey");
            accessToken.msg = json.optString("msg");
            accessToken.loginCost = json.optString("login_cost");
            accessToken.queryAuthorityCost = json.optString("query_authority_cost");
            accessToken.authorityCost = json.optString("authority_cost");

            return accessToken;
        }
        return null;
    }

    /**
     * Only checks that a token string is present; expiresIn is not consulted, so a token past its
     * expiry still counts as valid.
     */
    public boolean isAccessTokenValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    @Override
    public String toString() {
        return
            "ret: " + ret
            + ", openid: " + openId
            + ", access_token: " + accessToken
            + ", pay_token: " + payToken
            + ", expires_in: " + expiresIn
            + ", pf: " + pf
            + ", pfkey: " + pfKey
            + ", msg: " + msg
            + ", query_authority_cost: " + queryAuthorityCost
            + ", authority_cost: " + authorityCost;
    }
}
