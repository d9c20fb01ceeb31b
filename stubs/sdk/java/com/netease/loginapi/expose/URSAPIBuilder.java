// Stand-in for the URS passport sign-in SDK's URSAPIBuilder (not served; written from the callers): the passport
// calls, answered here by plain rules (no passport server): the SMS code and an account's password are the last
// 6 characters of the number or account; a sign-in keeps a passport id and token in the product's NEConfig.
package com.netease.loginapi.expose;

import android.os.Handler;
import android.os.Looper;

import com.netease.loginapi.ErrorTraceInfo;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.vo.AuthAccessToken;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.loginapi.library.vo.PAcquireSMSCode;
import com.netease.oauth.expose.AuthConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The passport calls of one product. Answers come on the main thread through the SDK's CommonApiCallbackHandler:
 * aquireSmsCode "sends" the code (printed on standard output, as the server stand-in prints its SMS codes),
 * vertifySmsCode and requestURSLogin sign in by the rule, anything else is the passport's error (PASSPORT_ERROR
 * with one of the codes below, or the third-party authorizer's own code).
 */
public class URSAPIBuilder {
    /** processCode of an error the passport (or a third-party authorizer) answered. */
    public static final int PASSPORT_ERROR = 1;
    /** The third-party token is not exchanged: no third-party passport here. */
    public static final int NOT_SIGNED_IN = -1;
    public static final int INVALID_MOBILE = 401;
    /** No code was sent to that number, or another code was typed. */
    public static final int WRONG_SMS_CODE = 412;
    public static final int WRONG_PASSWORD = 460;
    /** Codes sent and not yet used, by mobile number (one passport for the whole app). */
    private static final Map<String, String> SENT_CODES = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final URSAPICallback callback;
    private NEConfig config;

    public URSAPIBuilder(URSAPICallback callback) {
        this.callback = callback == null ? null : new CommonApiCallbackHandler(this, callback);
    }

    public URSAPIBuilder(String product, URSAPICallback callback) {
        this(callback);
        this.config = product == null ? null : URSdk.getConfig(product);
    }

    public URSAPIBuilder config(NEConfig config) {
        this.config = config;
        return this;
    }

    public NEConfig getConfig() {
        return config;
    }

    /** No trace is carried over between calls. */
    public ErrorTraceInfo getErrorTraceInfo() {
        return null;
    }

    /** The code or password of a number or account: its last 6 characters. */
    private static String rule(String account) {
        return account.substring(Math.max(0, account.length() - 6));
    }

    public void requestURSLogin(String account, String password, URSCaptchaConfiguration captcha) {
        if (!rule(account).equals(password)) {
            error(URSAPI.LOGIN, WRONG_PASSWORD, "wrong account or password");
        } else {
            signIn(URSAPI.LOGIN, account);
        }
    }

    public void aquireSmsCode(String mobile, URSCaptchaConfiguration captcha) {
        try {
            new PAcquireSMSCode(mobile, config).onPreSerialize();
        } catch (IllegalArgumentException e) {
            error(URSAPI.AQUIRE_SMS_CODE, INVALID_MOBILE, e.getMessage());
            return;
        }
        String code = rule(mobile);
        synchronized (SENT_CODES) {
            SENT_CODES.put(mobile, code);
        }
        System.out.println("SMS to " + mobile + ": code " + code);
        answer(URSAPI.AQUIRE_SMS_CODE, true, 0, null);
    }

    public void vertifySmsCode(String mobile, String smsCode, LoginOptions options) {
        synchronized (SENT_CODES) {
            if (smsCode == null || !smsCode.equals(SENT_CODES.get(mobile))) {
                error(URSAPI.VERTIFY_SMS_CODE, WRONG_SMS_CODE, "wrong SMS code");
                return;
            }
            SENT_CODES.remove(mobile);
        }
        signIn(URSAPI.VERTIFY_SMS_CODE, mobile);
    }

    /**
     * A third-party sign-in's outcome (URSOauth hands success and error alike): the authorizer's error is answered
     * with its own code; a third-party token is not exchanged for a passport sign-in here.
     */
    public void exchangeOAuthToken(int authChannel, AuthAccessToken token) {
        AuthConfig.AuthChannel channel = AuthConfig.AuthChannel.from(authChannel);
        URSAPI api = channel == AuthConfig.AuthChannel.WEIXIN ? URSAPI.AUTH_WX
                : channel == AuthConfig.AuthChannel.SINAWEIBO ? URSAPI.AUTH_SINA_WEIBO
                : channel == AuthConfig.AuthChannel.QQ || channel == AuthConfig.AuthChannel.QQ_UNIONID ? URSAPI.AUTH_QQ
                : URSAPI.AUTH_ALIPAY;
        Object outcome = token == null ? null : token.getOauthTokenObject();
        if (outcome instanceof URSException) {
            answer(api, false, ((URSException) outcome).getCode(), outcome);
        } else {
            error(api, NOT_SIGNED_IN, "not signed in");
        }
    }

    private void signIn(URSAPI api, String account) {
        config.setLoginData(account, UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""));
        answer(api, true, 0, null);
    }

    private void error(URSAPI api, int code, String message) {
        answer(api, false, code, new URSException(code, message));
    }

    private void answer(final URSAPI api, final boolean success, final int code, final Object data) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(api, data, null);
                } else {
                    callback.onError(api, PASSPORT_ERROR, code, ((URSException) data).getMessage(), data, null);
                }
            }
        });
    }
}
