/*
 * Holds the key, secret and scope shared by every authorization channel's configuration.
 * Subclasses add only getAuthChannel, which tags the configuration with one AuthChannel constant.
 * AuthChannel pairs each constant with an integer code, and from turns such a code back into a
 * constant.
 */
package com.netease.oauth.expose;

import java.lang.reflect.Field;

/**
 * 各授权渠道的配置信息
 */
public abstract class AuthConfig {

    private String appKey;// 应用AppKey
    private String appSecrect;// 应用AppSecret
    private String scope;

    /**
     * Stores the three values as given, with no checks, so any of them may be null or empty.
     */
    public AuthConfig(String appKey , String appSecrect , String scope){
        super();
        this.appKey = appKey;
        this.appSecrect = appSecrect;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecrect() {
        return appSecrect;
    }

    public void setAppSecrect(String appSecrect) {
        this.appSecrect = appSecrect;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 获取该对象对应的AuthChannel,即配置的渠道标识
     */
    public abstract AuthChannel getAuthChannel();

    /**
     * 授权渠道定义
     */
    public static enum AuthChannel {

        /**未知渠道*/
        UNKNOWN(-1),

        /**微信*/
        WEIXIN(13),

        /**QQ客户端授权*/
        QQ(1),

        /**QQ联合登录*/
        QQ_UNIONID(29),

        /**新浪微博*/
        SINAWEIBO(3),

        /**支付宝*/
        ALIPAY(0),

        /**支付宝V2*/
        ALIPAY_V2(103),
        ;


        public int code;

        AuthChannel(int code) {
            this.code = code;
        }

        /**
         * 将int值转成AuthChannel,failSafe:无法转换时返回UNKNOWN
         */
        public static AuthChannel from(int value) {
            // Scans the enum's declared fields, where each constant is a static field of type
            // AuthChannel; the int field code fails the type check and is never compared. For
            // example, from(13) returns WEIXIN and from(42) falls through to UNKNOWN. Any
            // reflection error is swallowed and also yields UNKNOWN.
            try {
                Field[] fields = AuthChannel.class.getDeclaredFields();
                for(Field field : fields) {
                    if(AuthChannel.class.isAssignableFrom(field.getType())) {
                        // Passing null to get works because enum constants are static fields.
                        AuthChannel item = (AuthChannel)field.get(null);
                        if(item.code == value) {
                            return item;
                        }
                    }
                }
            }
            catch (Exception e) {
                //swallow
            }
            return UNKNOWN;
        }

    }
}
