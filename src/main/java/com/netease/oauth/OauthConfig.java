/*
 * Holds process-wide, mutable static credentials and scopes for the QQ, WeChat, Alipay and Weibo
 * channels, along with fallback scope and redirect values. The readiness checks read those fields
 * to decide whether a channel has enough values set. needInit ORs the four checks, so it becomes
 * true as soon as any one channel is configured. getWechatAccessTokenUrl builds its URL from the
 * current WeChat fields, so the ID and secret must be assigned before it is called.
 */
package com.netease.oauth;

import android.text.TextUtils;

public class OauthConfig {
    /**
     * QQ
     */
    public static String QQ_APP_ID;
    public static String QQ_APP_SECRET;
    public static String QQ_REDIRECT_URL;
    public static String QQ_SCOPE;

    /**
     * 微信
     */
    public static String WECHAT_APP_ID;
    public static String WECHAT_APP_SECRET;
    public static String WECHAT_SCOPE;

    /**
     * 支付宝
     */
    public static String ALIPAY_APP_ID;
    public static String ALIPAY_PID;
    public static String ALIPAY_TARGET_ID;
    public static String ALIPAY_RSA_PRIV;
    public static String ALIPAY_APP_SECRET;
    public static String ALIPAY_SCOPE;

    /**
     * 微博
     */
    public static String SINA_APP_ID;
    public static String SINA_APP_SECRET;
    public static String SINA_REDIRECT_URL;
    public static String SINA_SCOPE;

    /**
     * 默认配置
     */
    protected static final String QQ_DEFAULT_SCOPE = "get_simple_userinfo";
    protected static final String WECHAT_DEFAULT_SCOPE = "snsapi_userinfo";
    protected static final String SINA_DEFAULT_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    protected static final String SINA_DEFAULT_SCOPE = "email,direct_messages_read,direct_messages_write," +
            "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    protected static final String ALIPAY_DEFAULT_SCOPE = "kuaijie";
    private static final String WECHAT_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";

    /**
     * Returns true when at least one channel is ready; when every field is null or empty it
     * returns false.
     */
    public static boolean needInit() {
        return
                isQQReady() || isSinaReady() || isWeChatReady() || isAlipayReady();
    }

    protected static boolean isQQReady() {
        return !TextUtils.isEmpty(QQ_APP_ID) && !TextUtils.isEmpty(QQ_APP_SECRET);
    }

    protected static boolean isSinaReady() {
        return !TextUtils.isEmpty(SINA_APP_ID) && !TextUtils.isEmpty(SINA_APP_SECRET);
    }

    protected static boolean isWeChatReady() {
        return !TextUtils.isEmpty(WECHAT_APP_ID) && !TextUtils.isEmpty(WECHAT_APP_SECRET);
    }

    /**
     * Alipay readiness needs the app ID, PID and target ID; unlike the other three checks, it does
     * not look at a secret.
     */
    protected static boolean isAlipayReady() {
        return !TextUtils.isEmpty(ALIPAY_APP_ID) && !TextUtils.isEmpty(ALIPAY_PID) && !TextUtils.isEmpty(ALIPAY_TARGET_ID);
    }

    /**
     * Only openDebug sets this, and nothing here sets it back to false.
     */
    protected static boolean OAUTH_DEBUG = false;

    public static void openDebug() {
        OAUTH_DEBUG = true;
    }

    /**
     * Plain concatenation with no URL encoding; for example, code "abc" gives
     * ...access_token?appid=<id>&secret=<secret>&code=abc&grant_type=authorization_code, and a
     * null field becomes the text "null".
     */
    protected static String getWechatAccessTokenUrl(String code) {
        return WECHAT_ACCESS_TOKEN_URL + "appid=" + WECHAT_APP_ID + "&secret=" + WECHAT_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
    }
}
