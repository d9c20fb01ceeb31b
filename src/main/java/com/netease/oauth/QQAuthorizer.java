/*
 * Drives QQ login through the Tencent SDK and turns each SDK callback into an AuthResult, sent
 * through sendResult to the handler given at construction. The constructor creates the Tencent
 * instance once. If that fails, the instance stays null, so authorize reports error 300 and logout
 * does nothing. The caller must forward activity results to onActivityResult so the SDK can call
 * back onComplete, onError or onCancel on this object.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.netease.loginapi.expose.URSException;
import com.netease.oauth.expose.QQAuthConfig;
import com.netease.oauth.tencent.QQOauthAccessToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ授权执行器.
 */
public class QQAuthorizer extends AbstractAuthorizer<Tencent, QQAuthConfig> implements IUiListener {
    Tencent mTencent;

    public QQAuthorizer(String product, QQAuthConfig config, Handler authResultHandler) {
        super(config, authResultHandler);
        setProduct(product);
        try {
            // Any Throwable is swallowed here, including linkage errors from a missing SDK class,
            // so construction itself never fails at this step.
            mTencent = Tencent.createInstance(getAppKey(), getContext());
        } catch (Throwable ignore) {
            // 创建失败时mTencent保持为null
        }
    }

    @Override
    public void authorize(Activity activity, String... params) {
        // Login starts whenever the instance exists; with a valid session the SDK answers success
        // at once. A null instance ends with error 300.
        if (mTencent != null) {
            mTencent.login(activity, getScope(), this);
        } else {
            sendResult(AuthResult.ofError(URSException.ofBisuness(300, "QQ Session Invalid")));
        }
    }

    @Override
    public void onComplete(Object response) {
        // The raw SDK response is parsed into a token; only a token that passes isAccessTokenValid
        // counts as success, with its accessToken as the result string, otherwise error 301.
        QQOauthAccessToken token = QQOauthAccessToken.parseResponse(response);
        if (token.isAccessTokenValid()) {
            sendResult(AuthResult.ofSuccess(token.accessToken, token));
        } else {
            sendResult(AuthResult.ofError(URSException.ofBisuness(301, "QQ Token Invalid")));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are handed to the SDK; any other activity result gets only
        // the superclass handling.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's own error code and message are passed through unchanged as the business error.
        sendResult(AuthResult.ofError(URSException.ofBisuness(uiError.errorCode, uiError.errorMessage)));
    }

    @Override
    public void onCancel() {
        // Cancellation is reported as error 302 rather than being dropped, so the waiting callback
        // is still answered.
        sendResult(AuthResult.ofError(URSException.ofBisuness(302, "Auth Canceled")));
    }

    @Override
    public void logout() {
        if (mTencent != null) {
            mTencent.logout(getContext());
        }
    }

    @Override
    public Tencent get() {
        return mTencent;
    }

}
