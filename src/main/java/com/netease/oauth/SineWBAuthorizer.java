/*
 * Runs Sina Weibo SSO login. The constructor installs the Weibo SDK with the config's app key,
 * redirect URL and scope. authorize creates a fresh SsoHandler for the calling activity, and
 * onActivityResult forwards results to that handler. The shared listener turns SDK outcomes into
 * AuthResults: success with the token string, 501 for an invalid session, 502 for cancel and 500
 * for failure with a JSON error text. Until authorize is first called, ssoHandler is null, so get
 * returns null and activity results are not forwarded.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.netease.loginapi.expose.URSException;
import com.netease.oauth.expose.SinaWeiboAuthConfig;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.json.JSONObject;

/**
 * 新浪SSO授权.
 */
public class SineWBAuthorizer extends AbstractAuthorizer<SsoHandler, SinaWeiboAuthConfig> {

    private SsoHandler ssoHandler;
    /**
     * A single listener instance serves every authorize call, so results from any attempt go
     * through the same sendResult path.
     */
    private WbAuthListener wbAuthListener = new WbAuthListener() {
        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            // Success is reported only when the token's session is valid; otherwise the attempt
            // ends with error 501.
            if (oauth2AccessToken.isSessionValid()) {
                sendResult(AuthResult.ofSuccess(oauth2AccessToken.getToken(), oauth2AccessToken));
            } else {
                sendResult(AuthResult.ofError(URSException.ofBisuness(501, "WEIBO Token Invalid")));
            }
        }

        @Override
        public void cancel() {
            sendResult(AuthResult.ofError(URSException.ofBisuness(502, "Sina Auth Canceled")));
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            sendResult(AuthResult.ofError(URSException.ofBisuness(500, wbErrorToJson(errorMessage))));
        }

        // Builds {"code":...,"message":...} with JSONObject; if put throws, a hand-built string
        // with the same keys is used instead, in which the code appears as a quoted string.
        private String wbErrorToJson(WbConnectErrorMessage errorMessage) {
            String error;
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", errorMessage.getErrorCode());
                obj.put("message", errorMessage.getErrorMessage());
                error = obj.toString();
            } catch (Exception e) {
                error = "{\"code\": \"" + errorMessage.getErrorCode() + "\", \"message\":\"" + errorMessage.getErrorMessage() + "\"}";
            }
            return error;
        }
    };
    private SinaWeiboAuthConfig mConfig;

    public SineWBAuthorizer(String product, SinaWeiboAuthConfig config, Handler authResultHandler) {
        super(config, authResultHandler);
        setProduct(product);
        WbSdk.install(getContext(), new AuthInfo(getContext(), config.getAppKey(), config.getRedirectURL(), config.getScope()));
        mConfig = config;
    }

    @Override
    public void authorize(Activity activity, String... params) {
        // A new handler is created on every call, bound to the current activity, and replaces any
        // earlier one, so only the latest attempt receives forwarded activity results.
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(wbAuthListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public SsoHandler get() {
        return ssoHandler;
    }
}
