/*
 * Holds one of three kinds of login credential for the NetEase payment module: a cookie pair, a
 * token with its key and secret, or an account. Each static factory builds a fresh instance and
 * fills only its own fields, leaving the others null.
 */
package com.netease.nepaggregate.sdk.open;

/**
 * 网易支付的登录凭证
 */
public class EpayUserCredential {
    public String tokenKey;
    public String tokenSecret;
    public String token;
    public String cookieName;
    public String cookieValue;
    public String account;

    /**
     * 使用cookie初始化
     *
     * @param cookieName   cookie的名称
     * @param terminalHost cookie的值
     */
    public static EpayUserCredential initWithCookie(String cookieName, String terminalHost) {
        // The terminalHost argument is stored as the cookie value.
        EpayUserCredential epayUserCredential = new EpayUserCredential();
        epayUserCredential.cookieName = cookieName;
        epayUserCredential.cookieValue = terminalHost;
        return epayUserCredential;
    }

    /**
     * 使用token初始化
     *
     * @param token       用户登录后的凭证
     * @param tokenKey    token的key
     * @param tokenSecret token的密钥
     */
    public static EpayUserCredential initWithToken(String token, String tokenKey, String tokenSecret) {
        EpayUserCredential epayUserCredential = new EpayUserCredential();
        // The argument order differs from the field order: the token comes first here, then its
        // key and secret.
        epayUserCredential.token = token;
        epayUserCredential.tokenKey = tokenKey;
        epayUserCredential.tokenSecret = tokenSecret;
        return epayUserCredential;
    }

    /**
     * 使用account初始化
     *
     * @param account 用户账户
     */
    public static EpayUserCredential initWithAccount(String account) {
        EpayUserCredential epayUserCredential = new EpayUserCredential();
        epayUserCredential.account = account;
        return epayUserCredential;
    }

}
