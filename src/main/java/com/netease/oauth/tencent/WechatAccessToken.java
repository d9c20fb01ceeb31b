/*
 * Parses the JSON text returned when a WeChat authorization code is exchanged for an access token
 * into public fields, and reports whether a token is present.
 */
package com.netease.oauth.tencent;

import android.text.TextUtils;

import com.netease.urs.android.http.Reserved;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信通过code换取的access_token信息
 */
public class WechatAccessToken implements Reserved{

    /**接口调用凭证*/
    public String accessToken;
    /**access_token超时时间*/
    public int expiresIn;
    /**用户刷新access_token*/
    public String refreshToken;
    /**授权用户唯一标识*/
    public String openId;
    /**用户授权的作用域*/
    public String scope;
    public String unionId;

    /**
     * 解析换取access_token的返回结果
     */
    public static WechatAccessToken parseResponse(String content) throws JSONException {
        WechatAccessToken wechatToken = new WechatAccessToken();
        JSONObject jsonObject = new JSONObject(content);

        wechatToken.accessToken = jsonObject.optString("access_token" , "");
        wechatToken.expiresIn = jsonObject.optInt("expires_in" , -1);
        wechatToken.refreshToken = jsonObject.optString("refresh_token" , "");
        wechatToken.openId = jsonObject.optString("openid" , "");
        wechatToken.scope = jsonObject.optString("scope" , "");
        wechatToken.unionId = jsonObject.optString("unionid" , "");
        return wechatToken;
    }

    /**
     * Holds for any non-empty token regardless of expiresIn, which is kept as the raw lifetime
     * from the response.
     */
    public boolean isAccessTokenValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    @Override
    public String toString() {

        return "access_token: " + accessToken
            + ", expires_in: " + expiresIn
            + ", refresh_token: " + refreshToken
            + ", openid: " + openId
            + ", scope: " + scope
            + ", unionid: " + unionId;

    }

}
