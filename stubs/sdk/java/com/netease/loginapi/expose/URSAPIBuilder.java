// Stand-in for the URS passport sign-in SDK's URSAPIBuilder (not served; written from the callers): passport calls, all answering not signed in.
package com.netease.loginapi.expose;

import android.os.Handler;
import android.os.Looper;

import com.netease.loginapi.ErrorTraceInfo;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.vo.AuthAccessToken;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.oauth.expose.AuthConfig;

/**
 * The passport calls of one product. There is no passport server here: every call answers on the
 * main thread through onError, "not signed in".
 */
public class URSAPIBuilder {
    /** The code of the answer: the passport could not sign anyone in. */
    public static final int NOT_SIGNED_IN = -1;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final URSAPICallback callback;
    private NEConfig config;

    public URSAPIBuilder(URSAPICallback callback) {
        this.callback = callback;
    }

    public URSAPIBuilder(String product, URSAPICallback callback) {
        this.callback = callback;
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

    public void requestURSLogin(String account, String password, URSCaptchaConfiguration captcha) {
        notSignedIn(URSAPI.LOGIN);
    }

    public void aquireSmsCode(String mobile, URSCaptchaConfiguration captcha) {
        notSignedIn(URSAPI.AQUIRE_SMS_CODE);
    }

    public void vertifySmsCode(String mobile, String smsCode, LoginOptions options) {
        notSignedIn(URSAPI.VERTIFY_SMS_CODE);
    }

    /** The third-party token is not exchanged for a passport sign-in. */
    public void exchangeOAuthToken(int authChannel, AuthAccessToken token) {
        AuthConfig.AuthChannel channel = AuthConfig.AuthChannel.from(authChannel);
        notSignedIn(channel == AuthConfig.AuthChannel.WEIXIN ? URSAPI.AUTH_WX
                : channel == AuthConfig.AuthChannel.SINAWEIBO ? URSAPI.AUTH_SINA_WEIBO
                : channel == AuthConfig.AuthChannel.QQ || channel == AuthConfig.AuthChannel.QQ_UNIONID ? URSAPI.AUTH_QQ
                : URSAPI.AUTH_ALIPAY);
    }

    private void notSignedIn(final URSAPI api) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(api, NOT_SIGNED_IN, NOT_SIGNED_IN, "not signed in", "not signed in", null);
            }
        });
    }
}
